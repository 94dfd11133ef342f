/*
 * Uploads one card side's image to a document instance and then decides what follows from the
 * side, the card type and whether a barcode is present. Two constructors fill the same state from
 * either evaluated image data or id data, and the evaluated bytes take precedence when sending.
 * For health cards the upload status goes straight to the listener. A successful front upload
 * starts a classification task whose result is forwarded. A successful back upload with a barcode
 * chains into the barcode upload task, which reports to the same listener.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.os.AsyncTask

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.type.CardSide
import com.norrilin.acuantdocumentprocessing.model.Classification
import com.norrilin.acuantdocumentprocessing.model.EvaluatedImageData
import com.norrilin.acuantdocumentprocessing.model.IdData
import com.norrilin.acuantdocumentprocessing.model.IdOptions
import com.norrilin.acuantdocumentprocessing.service.listener.DocumentClassificationListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener

import java.net.HttpURLConnection
import java.net.URL

class UploadImageService : WebService {
    private val side: CardSide
    private val instanceID: String
    private val isRetrying: Boolean
    /**
     * Null only when the id data constructor was used; doInBackground and the back-with-barcode
     * branch test this to pick their source.
     */
    private var imageData: EvaluatedImageData? = null
    /**
     * The image data constructor sets this to a fresh IdData, so its barcode string still takes
     * part in hasBarcode, but its image is never sent.
     */
    private var idData: IdData
    private val uploadImageListener: UploadImageListener
    private val isHealthCard: Boolean

    internal constructor(
        options: IdOptions,
        instanceID: String,
        imageData: EvaluatedImageData,
        uploadImageListener: UploadImageListener
    ) {
        side = options.cardSide
        isRetrying = options.isRetrying
        isHealthCard = options.isHealthCard
        this.instanceID = instanceID
        this.imageData = imageData
        idData = IdData()
        this.uploadImageListener = uploadImageListener
        credential = Credential.get()
    }

    internal constructor(
        options: IdOptions,
        instanceID: String,
        idData: IdData,
        uploadImageListener: UploadImageListener
    ) {
        side = options.cardSide
        isRetrying = options.isRetrying
        isHealthCard = options.isHealthCard
        this.instanceID = instanceID
        this.idData = idData
        this.uploadImageListener = uploadImageListener
        credential = Credential.get()
    }

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            // The service expects side 1 for the back and 0 for every other side, so a Front
            // upload sends side=0.
            val sideIndex = if (side === CardSide.Back) 1 else 0
            val url = URL(
                String.format(
                    "%s/AssureIDService/Document/%s/Image?side=%s&light=0",
                    credential!!.endpoints.idEndpoint,
                    instanceID,
                    sideIndex
                )
            )
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            // A retry switches the method to PUT on the same URL; otherwise the upload is a POST.
            if (isRetrying) {
                conn.requestMethod = "PUT"
            }
            setHeaders(conn, "image/jpeg")
            if (imageData == null)
                setPayloadImage(conn, idData.image)
            else
                setPayloadImage(conn, imageData!!.imageBytes)
            setResponse(conn)

        } catch (e: Exception) {
            responseText = e.message
        }
        return null
    }

    override fun onPostExecute(o: Void?) {
        super.onPostExecute(o)
        // Health cards only check for 201 and never classify or upload a barcode, whatever the
        // side.
        if (isHealthCard) {
            if (responseCode == 201) {
                uploadImageListener.imageUploaded(null, null)
            } else {
                val err = Error(
                    -14,
                    "Could not upload image to connect instance"
                )
                uploadImageListener.imageUploaded(err, null)
            }

        } else {
            // Whether either source holds a non-blank barcode; the two back branches split on it.
            val hasBarcode = idData.barcodeString != null && idData.barcodeString.trim { it <= ' ' } != "" || imageData?.barcodeString != null && imageData!!.barcodeString!!.trim { it <= ' ' } != ""
            if (side === CardSide.Front) {
                // The front accepts 204 as well as 201, and the listener then hears only from the
                // classification callback, which passes the classification along on both success
                // and failure.
                if (responseCode == 201 ||
                    responseCode == 204
                ) {
                    getClassification(instanceID, object : DocumentClassificationListener {
                        override fun documentClassified(
                            success: Boolean,
                            classification: Classification?, error: Error?
                        ) {
                            if (success) {
                                uploadImageListener.imageUploaded(null, classification)
                            } else {
                                uploadImageListener.imageUploaded(error, classification)
                            }
                        }
                    })
                } else {
                    val err = Error(
                        -14,
                        "Could not upload image to connect instance"
                    )
                    uploadImageListener.imageUploaded(err, null)
                }
            } else if (side === CardSide.Back && !hasBarcode) {
                // Back without a non-blank barcode in either source accepts only 201, and nothing
                // further is uploaded.
                if (responseCode == 201) {
                    uploadImageListener.imageUploaded(null, null)
                } else {
                    val err = Error(
                        -14,
                        "Could not upload image to connect instance"
                    )
                    uploadImageListener.imageUploaded(err, null)
                }

            } else if (side === CardSide.Back && hasBarcode) {
                if (responseCode == 201) {
                    // When imageData is null, hasBarcode can only be true through the id data, so
                    // its barcode is non-blank here.
                    if (imageData == null) {
                        uploadBarcodeString(
                            instanceID,
                            idData.barcodeString,
                            uploadImageListener
                        )
                    } else if (imageData?.barcodeString != null) {
                        uploadBarcodeString(
                            instanceID,
                            imageData!!.barcodeString!!,
                            uploadImageListener
                        )
                    }
                } else {
                    val err = Error(
                        -14,
                        "Could not upload image to connect instance"
                    )
                    uploadImageListener.imageUploaded(err, null)
                }
            }
        }
    }

    /**
     * Runs on the thread pool executor so the task can proceed in parallel instead of queuing
     * behind other tasks on AsyncTask's default serial executor.
     */
    private fun getClassification(instanceID: String, listener: DocumentClassificationListener) {
        GetDocumentClassificationService(instanceID, listener)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Starts the follow-up task with the caller's listener, so the barcode upload's result becomes
     * the only report for this back side.
     */
    private fun uploadBarcodeString(
        instanceID: String, barcode: String,
        listener: UploadImageListener
    ) {
        UploadBarcodeStringService(
            instanceID,
            barcode,
            listener
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
