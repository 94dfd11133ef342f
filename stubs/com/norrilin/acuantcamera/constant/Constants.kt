// Stand-in for the scanning SDK's camera Constants: the extras and options of the document camera.
package com.norrilin.acuantcamera.constant

object Constants {
    const val NORRILIN_EXTRA_IMAGE_URL = "NORRILIN_EXTRA_IMAGE_URL"
    const val NORRILIN_EXTRA_CAMERA_OPTIONS = "NORRILIN_EXTRA_CAMERA_OPTIONS"
    const val BRIDGE_SCAN_MODE_BASIC = 0
    const val BRIDGE_SCAN_MODE_ENHANCED = 1
    const val BRIDGE_SCAN_SIDE_FRONT = 0
    const val BRIDGE_SCAN_SIDE_BACK = 1
}
