/*
 * Keeps one shared instance that hands scan settings to the camera screen and relays its events to
 * one registered listener. The companion's init constructs the object, whose own init stores
 * itself in INSTANCE, so INSTANCE is ready once the companion is loaded. Call initListener before
 * start: with no listener, relayed events are silently dropped. stop clears both the listener and
 * the settings.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import android.content.Context
import android.content.Intent

class BridgeService {
    companion object {
        lateinit var INSTANCE: BridgeService

        // Creates the shared instance when the class is loaded
        init {
            BridgeService()
        }
    }

    private var listener: IBridgeServiceListener? = null
    private var initInfo: Common.InitInfo? = null

    init {
        // Each construction overwrites INSTANCE, so the most recently built object is the shared
        // one.
        INSTANCE = this
    }

    fun initListener(listener: IBridgeServiceListener) {
        this.listener = listener
    }

    fun getInitInfo(): Common.InitInfo? {
        return initInfo
    }

    fun toggleScanMode(scanMode: Common.ScanModes) {
        listener?.toggleScanMode(scanMode)
    }

    fun sendUpdates(updatedArgs: ProcessUpdatedArgs) {
        listener?.processStateUpdated(updatedArgs)
    }

    fun start(context: Context, initInfo: Common.InitInfo) {
        this.initInfo = initInfo
        val intent = Intent(context, CameraActivity::class.java)
        // Android requires this flag when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun finishedProcessing(scanResult: Common.ScanResult){
        listener?.processingFinished(scanResult)
    }

    fun goBack(){
        listener?.goBack()
    }

    fun stop(){
        listener = null
        initInfo = null
    }
}
