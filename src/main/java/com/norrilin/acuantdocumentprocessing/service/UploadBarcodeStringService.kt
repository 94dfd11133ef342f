/*
 * Posts a barcode string as the body of a type=0 Data request on an existing document instance. It
 * then reports to the upload listener with no error on status 201 and an error otherwise, passing
 * no classification in either case. doInBackground sends the request, and onPostExecute reads the
 * status that setResponse stored.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener

import java.net.HttpURLConnection
import java.net.URL

internal class UploadBarcodeStringService(
    private val instanceID: String,
    private val barcodeString: String,
    private val uploadImageListener: UploadImageListener
) : WebService() {

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            val url = URL(
                String.format(
                    "%s/AssureIDService/Document/%s/Data?type=0",
                    credential!!.endpoints.idEndpoint,
                    instanceID
                )
            )
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            setHeaders(conn, "image/jpeg")
            setPayload(conn, barcodeString)
            setResponse(conn)

        } catch (e: Exception) {
            responseText = e.message
        }
        return null
    }

    override fun onPostExecute(o: Void?) {
        super.onPostExecute(o)
        // Only 201 counts as success; a request that threw leaves the code at -1, which lands in
        // the error branch.
        if (responseCode == 201) {
            uploadImageListener.imageUploaded(null, null)
        } else {
            val err =
                Error(-15, "Could not upload barcode to connect instance")
            uploadImageListener.imageUploaded(err, null)
        }
    }

    init {
        credential = Credential.get()
    }
}
