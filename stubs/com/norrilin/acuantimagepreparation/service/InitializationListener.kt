// Stand-in for the scanning SDK's InitializationListener.
package com.norrilin.acuantimagepreparation.service

import com.norrilin.acuantcommon.model.Error

interface InitializationListener {
    fun initializationFinished(error: Error?)
}
