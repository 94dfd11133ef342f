// Stand-in for the scanning SDK's Image: a picture and the error met while preparing it.
package com.norrilin.acuantcommon.model

import android.graphics.Bitmap

class Image {
    var image: Bitmap? = null
    var error: Error? = null
}
