/*
 * Wraps the image preparation's evaluation in an AsyncTask. The result is captured from the
 * evaluation callbacks into a local and returned from doInBackground. onPostExecute then passes
 * it, with the side flag, to the listener. The scores are written to CapturedImage's shared fields
 * rather than returned, so readers of those fields see the latest evaluated picture.
 */
package com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks

import android.graphics.Bitmap
import android.os.AsyncTask

import com.norrilin.acuantcamera.CapturedImage
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.model.Image
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation
import com.norrilin.acuantimagepreparation.background.EvaluateImageListener
import com.norrilin.acuantimagepreparation.model.NorrilinImage

/**
 * Crops and scores a captured picture off the main thread. The scores go to CapturedImage, and the
 * cropped image (or one carrying only the error) to the listener on the main thread.
 */
class CroppingTask(private val capturedImage: Bitmap?,
                   private val isFrontImage: Boolean,
                   private val listener: CroppingTaskListener) :
    AsyncTask<Void, Void, Image?>() {

    /**
     * The result is whatever a callback has stored by the time evaluateImage returns; if neither
     * has run yet, null is returned and the listener receives null.
     */
    override fun doInBackground(vararg params: Void?): Image? {
        var croppedImage: Image? = null
        NorrilinImagePreparation.evaluateImage(capturedImage, object : EvaluateImageListener {
            override fun onSuccess(image: NorrilinImage) {
                // Written before the cropped image is handed over, so a listener may read the
                // scores when croppingFinished runs.
                CapturedImage.sharpnessScore = image.sharpness
                CapturedImage.glareScore = image.glare
                croppedImage = image.image
            }

            override fun onError(error: Error) {
                // An empty Image that carries only the error, so the listener can tell a failed
                // evaluation from a null result.
                croppedImage = Image()
                croppedImage?.error = error
            }
        })
        return croppedImage
    }

    override fun onPostExecute(result: Image?) {
        listener.croppingFinished(result, isFrontImage)
    }
}
