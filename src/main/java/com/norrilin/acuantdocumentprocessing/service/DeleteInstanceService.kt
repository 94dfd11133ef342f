/*
 * Deletes a document instance on the ID endpoint with an HTTP DELETE on its document path and
 * reports success to the optional listener. The request runs in doInBackground. onPostExecute
 * turns the stored status into a boolean: 204 gives true and any other status gives false.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import java.net.HttpURLConnection
import java.net.URL

class DeleteInstanceService(private val instanceID: String,
                            private val deleteListener : DeleteListener?) :
    WebService() {
    init{
        this.credential = Credential.get()
    }

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            val url = URL(String.format("%s/AssureIDService/Document/%s", credential!!.endpoints.idEndpoint, instanceID))
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "DELETE"
            // Uses the default headers, not the health-card variant used by
            // DeleteHealthInsuranceInstanceService.
            setHeaders(urlConnection)
            setResponse(urlConnection)
        } catch (e: Exception) {
            responseText = e.message
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (deleteListener != null) {
            if (responseCode == 204)
                deleteListener.instanceDeleted(true)
            else
                deleteListener.instanceDeleted(false)
        }
    }
}
