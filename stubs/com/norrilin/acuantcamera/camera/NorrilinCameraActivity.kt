// Stand-in for the scanning SDK's document camera (a device): instead of taking a picture it
// returns the picture file that the system property norrilin.camera.front or norrilin.camera.back
// names for the side asked, and cancels when that names no file.
package com.norrilin.acuantcamera.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norrilin.acuantcamera.constant.Constants
import java.io.File

class NorrilinCameraActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options = intent.getSerializableExtra(Constants.NORRILIN_EXTRA_CAMERA_OPTIONS) as NorrilinCameraOptions?
        val side = if (options?.scanSide == Constants.BRIDGE_SCAN_SIDE_BACK) "back" else "front"
        val picture = System.getProperty("norrilin.camera.$side")
        if (picture != null && File(picture).isFile) {
            setResult(RESULT_FIRST_USER, Intent().putExtra(Constants.NORRILIN_EXTRA_IMAGE_URL, picture))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
