// Stand-in for the scanning SDK's image preparation: crops a picture to the document that stands
// out from its background and scores the crop's sharpness and glare from its pixels.
package com.norrilin.acuantimagepreparation

import android.graphics.Bitmap
import android.graphics.Color
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.model.Image
import com.norrilin.acuantimagepreparation.background.EvaluateImageListener
import com.norrilin.acuantimagepreparation.model.NorrilinImage
import kotlin.math.abs

object NorrilinImagePreparation {
    const val ERROR_NO_IMAGE = -1
    const val ERROR_DOCUMENT_NOT_FOUND = -21
    private const val BACKGROUND_DISTANCE = 60
    private const val SATURATED = 250

    /** Reports the cropped, scored picture; one with no document found is kept whole, with error -21. */
    fun evaluateImage(bitmap: Bitmap?, listener: EvaluateImageListener) {
        if (bitmap == null) return listener.onError(Error(ERROR_NO_IMAGE, "The picture could not be read."))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val box = documentBox(pixels, bitmap.width, bitmap.height)
        val image = Image()
        var croppedPixels = pixels
        if (box == null) {
            image.image = bitmap
            image.error = Error(ERROR_DOCUMENT_NOT_FOUND, "No document edges were found; the whole picture is kept.")
        } else {
            val cropped = Bitmap.createBitmap(bitmap, box[0], box[1], box[2] - box[0] + 1, box[3] - box[1] + 1)
            croppedPixels = IntArray(cropped.width * cropped.height)
            cropped.getPixels(croppedPixels, 0, cropped.width, 0, 0, cropped.width, cropped.height)
            image.image = cropped
        }
        val width = image.image!!.width
        listener.onSuccess(NorrilinImage(image, sharpness(croppedPixels, width), glare(croppedPixels)))
    }

    /** Bounds (left, top, right, bottom) of the pixels that differ from the corner's colour, if they cover a tenth of the picture. */
    private fun documentBox(pixels: IntArray, width: Int, height: Int): IntArray? {
        val background = pixels[0]
        var left = width; var top = height; var right = -1; var bottom = -1
        for (y in 0 until height) for (x in 0 until width) {
            if (distance(pixels[y * width + x], background) > BACKGROUND_DISTANCE) {
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        if (right < 0 || (right - left + 1) * (bottom - top + 1) * 10 < width * height) return null
        return intArrayOf(left, top, right, bottom)
    }

    private fun distance(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b))

    private fun luminance(pixel: Int) = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000

    /** Steepness of the strongest edges (the brightness step that one pixel in a thousand reaches), 0 to 100. */
    private fun sharpness(pixels: IntArray, width: Int): Int {
        val histogram = IntArray(256)
        for (i in pixels.indices) {
            if ((i + 1) % width != 0) histogram[abs(luminance(pixels[i + 1]) - luminance(pixels[i]))]++
            if (i + width < pixels.size) histogram[abs(luminance(pixels[i + width]) - luminance(pixels[i]))]++
        }
        var above = 0
        for (step in 255 downTo 1) {
            above += histogram[step]
            if (above * 1000L >= pixels.size) return step * 100 / 255
        }
        return 0
    }

    /** 100 less the percentage of blown-out pixels. */
    private fun glare(pixels: IntArray): Int {
        val saturated = pixels.count { Color.red(it) >= SATURATED && Color.green(it) >= SATURATED && Color.blue(it) >= SATURATED }
        return 100 - saturated * 100 / pixels.size
    }
}
