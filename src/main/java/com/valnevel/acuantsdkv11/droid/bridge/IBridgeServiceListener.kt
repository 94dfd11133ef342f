/*
 * Callbacks that receive what BridgeService relays, one for each of its forwarding methods.
 */
package com.valnevel.acuantsdkv11.droid.bridge

interface IBridgeServiceListener {
    fun processStateUpdated(updatedArgs: ProcessUpdatedArgs)
    fun processingFinished(scanResult: Common.ScanResult)
    fun goBack()
    fun toggleScanMode(scanMode: Common.ScanModes)
}
