// Stand-in for the scanning SDK's NetworkListener.
package com.norrilin.acuantimagepreparation.service

interface NetworkListener {
    fun networkRequestCompleted(response: String?, code: Int)
}
