/*
 * Gets either the token or the status that failed, -1 when no status was received.
 */
package com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks

interface NorrilinTokenServiceListener {
    fun onSuccess(token: String)
    fun onFail(errorCode: Int)
}
