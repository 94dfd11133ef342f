// Stand-in for the scanning SDK's NorrilinCameraOptions and its document camera builder.
package com.norrilin.acuantcamera.camera

import java.io.Serializable

class NorrilinCameraOptions private constructor(
    val allowBox: Boolean,
    val autoCapture: Boolean,
    val scanMode: Int,
    val showScanModeButton: Boolean,
    val scanSide: Int
) : Serializable {

    class DocumentCameraOptionsBuilder {
        private var allowBox = false
        private var autoCapture = false
        private var scanMode = 0
        private var showScanModeButton = false
        private var scanSide = 0

        fun setAllowBox(value: Boolean) = apply { allowBox = value }
        fun setAutoCapture(value: Boolean) = apply { autoCapture = value }
        fun setScanMode(value: Int) = apply { scanMode = value }
        fun setShowScanModeButton(value: Boolean) = apply { showScanModeButton = value }
        fun setScanSide(value: Int) = apply { scanSide = value }
        fun build() = NorrilinCameraOptions(allowBox, autoCapture, scanMode, showScanModeButton, scanSide)
    }
}
