/*
 * Checks that scaleImage picks a target long side from the picture's aspect ratio and the
 * processing mode, keeps the ratio and never enlarges. Authentication doubles the Default size:
 * 1012 becomes 2024 for a 4000 × 2520 card. The short side is truncated, not rounded: 1012 × 2520
 * / 4000 = 637.56 gives 637. A portrait 2112 × 3000 gets its long side, 2952, as height.
 */
package com.norrilin.acuantdocumentprocessing.helper

import android.graphics.Bitmap
import com.norrilin.acuantcommon.type.ProcessingMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class NorrilinDocumentUploadHelperTest {
    private fun scaled(width: Int, height: Int, mode: ProcessingMode): List<Int> {
        val scaled = NorrilinDocumentUploadHelper.scaleImage(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), mode)
        return listOf(scaled.width, scaled.height)
    }

    @Test
    fun targetLongSideFollowsDocumentShapeAndModeKeepingTheAspectRatio() {
        // An ID-1 card (ratio 1.59) is a small document, a passport page (1.42) a large one.
        assertEquals(listOf(1012, 637), scaled(4000, 2520, ProcessingMode.Default))
        assertEquals(listOf(2024, 1275), scaled(4000, 2520, ProcessingMode.Authentication))
        assertEquals(listOf(1476, 1039), scaled(3000, 2112, ProcessingMode.DataCapture))
        assertEquals(listOf(2078, 2952), scaled(2112, 3000, ProcessingMode.Authentication))
    }

    @Test
    fun neverEnlarges() {
        val small = Bitmap.createBitmap(800, 504, Bitmap.Config.ARGB_8888)
        // The same object comes back, not a copy, because 800 is already under the 1012 target.
        assertSame(small, NorrilinDocumentUploadHelper.scaleImage(small, ProcessingMode.Default))
    }
}
