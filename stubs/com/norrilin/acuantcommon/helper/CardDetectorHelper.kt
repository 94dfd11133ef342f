// Stand-in for the scanning SDK's CardDetectorHelper: document size from a picture's shape.
package com.norrilin.acuantcommon.helper

import kotlin.math.max
import kotlin.math.min

object CardDetectorHelper {
    // Between an ID-3 passport page (125 x 88 mm, 1.42) and an ID-1 card (85.6 x 54 mm, 1.59).
    private const val LARGE_DOCUMENT_MAX_ASPECT_RATIO = 1.5f

    @JvmStatic
    fun caculateAspectRatio(width: Int, height: Int): Float =
        max(width, height).toFloat() / min(width, height)

    @JvmStatic
    fun isLargeDocument(aspectRatio: Float): Boolean = aspectRatio < LARGE_DOCUMENT_MAX_ASPECT_RATIO
}
