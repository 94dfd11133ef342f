// Stand-in for the scanning SDK's NorrilinImage: a cropped picture with its sharpness and glare
// scores (0 to 100, lower is worse).
package com.norrilin.acuantimagepreparation.model

import com.norrilin.acuantcommon.model.Image

class NorrilinImage(val image: Image, val sharpness: Int, val glare: Int)
