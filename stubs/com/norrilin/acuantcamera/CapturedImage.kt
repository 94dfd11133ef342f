// Stand-in for the scanning SDK's CapturedImage: the last prepared picture and its scores.
package com.norrilin.acuantcamera

import com.norrilin.acuantcommon.model.Image

object CapturedImage {
    var norrilinImage: Image? = null
    var sharpnessScore = 0
    var glareScore = 0
}
