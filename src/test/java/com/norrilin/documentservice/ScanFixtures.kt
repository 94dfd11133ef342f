/*
 * Draws synthetic camera pictures: an 856 × 540 card filled into a 1000 × 700 dark picture at (72,
 * 80). front adds a photo block and text lines, with optional white glare rows. back adds a PDF417
 * of a given text. cropped cuts out exactly the card rectangle, and jpeg encodes for byte uploads.
 * until and await let tests wait on main-thread callbacks by pumping Robolectric's main looper, so
 * AsyncTask results get delivered.
 */
package com.norrilin.documentservice

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** Pictures of a licence, made as a camera would see them, and a wait for the main thread's callbacks. */
object ScanFixtures {
    /**
     * Licence barcode text; the field values the tests assert are read from it, so editing it
     * changes those expectations.
     */
    const val LICENCE = "@\n\u001e\rANSI 636014090102DL00410288ZC03290024DLDAQD1234562\nDCSDOE\nDACJOHN\nDADQUINCY\n" +
        "DBD01012020\nDBB01021980\nDBA05062035\nDAG123 MAIN STREET\nDAHAPT 4\nDAIANYTOWN\nDAJCA\nDAK958150000\n"
    private val CARD = Color.rgb(225, 225, 215)
    private val INK = Color.rgb(30, 30, 90)

    /** A card-shaped (85.6 x 54) picture on a dark table, with a photo and text lines on it; glare whitens its top rows. */
    fun front(glareRows: Int = 0): Bitmap = card(glareRows) { pixels, width ->
        fill(pixels, width, 40, 60, 200, 250)
        // Five bars, 360 × 20, one every 50 rows from row 80, drawn in card coordinates.
        for (line in 0 until 5) fill(pixels, width, 280, 80 + line * 50, 360, 20)
    }

    /** The card's back, carrying a PDF417 of the given text. */
    fun back(barcode: String = LICENCE): Bitmap = card { pixels, width ->
        val matrix = PDF417Writer().encode(barcode, BarcodeFormat.PDF_417, 800, 320)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix[x, y]) pixels[(110 + y) * width + 28 + x] = INK
        }
    }

    /** The card alone, as cropping leaves it. */
    fun cropped(picture: Bitmap): Bitmap = Bitmap.createBitmap(picture, 72, 80, 856, 540)

    fun jpeg(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    private fun fill(pixels: IntArray, width: Int, left: Int, top: Int, w: Int, h: Int) {
        // Fills one row slice at a time in the flat pixel array; the end index is exclusive, so
        // exactly w pixels per row.
        for (y in top until top + h) pixels.fill(INK, y * width + left, y * width + left + w)
    }

    private fun card(glareRows: Int = 0, draw: (IntArray, Int) -> Unit): Bitmap {
        // Rows whose index is below glareRows are white: 540 whitens the whole card, 432 its top
        // 80 %.
        val card = IntArray(856 * 540) { if (it / 856 < glareRows) Color.WHITE else CARD }
        draw(card, 856)
        val picture = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.rgb(20, 40, 30))
        // Places the card at the same offset that cropped() cuts.
        picture.setPixels(card, 0, 856, 72, 80, 856, 540)
        return picture
    }

    /** Runs the main looper, and lets background tasks run, until condition holds. */
    fun until(condition: () -> Boolean) {
        // A 30-second limit; check then throws IllegalStateException("Timed out") rather than
        // hanging the test.
        val deadline = System.currentTimeMillis() + 30000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            // Runs queued main-thread work, such as onPostExecute; the short sleep gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until the callback that block was handed is called, and returns its value. */
    @Suppress("UNCHECKED_CAST")
    fun <T> await(block: ((T) -> Unit) -> Unit): T {
        // Slot 1 marks that the callback ran, so a callback value of null still ends the wait.
        val result = arrayOfNulls<Any?>(2)
        block { result[0] = it; result[1] = true }
        until { result[1] != null }
        return result[0] as T
    }
}
