/*
 * Downscales a document bitmap so that its longer side is no larger than a target length. The
 * target depends on two things: whether CardDetectorHelper judges the aspect ratio to be a large
 * document, and whether the processing mode is extraction-only (Default or DataCapture), which
 * halves the target. scaleImage gets its size from getTargetDimensions, which takes the long-side
 * length from getDocumentTargetLongerSide and derives the short side from the bitmap's own
 * proportions.
 */
package com.norrilin.acuantdocumentprocessing.helper

import android.graphics.Bitmap
import android.util.Size
import com.norrilin.acuantcommon.helper.CardDetectorHelper
import com.norrilin.acuantcommon.type.ProcessingMode
import kotlin.jvm.JvmStatic
import kotlin.math.max

@Deprecated("All images are getting resized internally after crop")
class NorrilinDocumentUploadHelper {
    companion object {
        private const val LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH = 2952
        private const val LARGE_DOCUMENT_TARGET_LONGSIDE_LOW = 1476
        private const val SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH = 2024
        private const val SMALL_DOCUMENT_TARGET_LONGSIDE_LOW = 1012

        private fun isOnlyExtractionMode(mode: ProcessingMode): Boolean = mode == ProcessingMode.Default || mode == ProcessingMode.DataCapture

        private fun getDocumentTargetLongerSide(bitmap: Bitmap, mode: ProcessingMode): Int {
            val isLargeDocument = CardDetectorHelper.isLargeDocument(CardDetectorHelper.caculateAspectRatio(bitmap.width, bitmap.height))
            return if (isLargeDocument)
                if (isOnlyExtractionMode(mode)) LARGE_DOCUMENT_TARGET_LONGSIDE_LOW else LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH
            else
                if (isOnlyExtractionMode(mode)) SMALL_DOCUMENT_TARGET_LONGSIDE_LOW else SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH
        }
        /**
         * Keeps the aspect ratio with integer division, which truncates the short side. For
         * example, a 4000x2500 small document in extraction mode gets 1012 and 1012*2500/4000 =
         * 632, so 1012x632. A square bitmap takes the else branch.
         */
        private fun getTargetDimensions(bitmap: Bitmap, mode: ProcessingMode): Size {
            val documentTargetLongerSide = getDocumentTargetLongerSide(bitmap, mode)
            return if (bitmap.width > bitmap.height) {
                Size(
                    documentTargetLongerSide,
                    documentTargetLongerSide * bitmap.height / bitmap.width
                )
            } else {
                Size(
                    documentTargetLongerSide * bitmap.width / bitmap.height,
                    documentTargetLongerSide
                )
            }
        }

        @Deprecated("All images are getting resized internally after crop")
        @JvmStatic
        fun scaleImage(bitmap: Bitmap, mode: ProcessingMode): Bitmap {
            val targetDimensions: Size = getTargetDimensions(bitmap, mode)
            var scaledBitmap = bitmap
            // Only shrinks, never enlarges. When the target is equal to or larger than the bitmap,
            // the bitmap passed in is returned as the same object. The false argument turns off
            // filtering during scaling.
            if (max(targetDimensions.width, targetDimensions.height) <
                max(bitmap.width, bitmap.height)) {
                scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    targetDimensions.width,
                    targetDimensions.height, false
                )
            }
            return scaledBitmap
        }

    }
}
