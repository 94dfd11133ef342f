/*
 * Deletes a health-card instance by sending DELETE to the health endpoint's MedicalCard path, with
 * the instance id and subscription as query parameters. It then tells the optional listener
 * whether the delete succeeded. doInBackground performs the request, and onPostExecute reads the
 * stored responseCode.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import java.net.HttpURLConnection
import java.net.URL

class DeleteHealthInsuranceInstanceService(private val instanceID: String,
                                           private val deleteListener: DeleteListener?):
    WebService() {
    init{
        credential = Credential.get()
    }

    override fun doInBackground(vararg objects: Any): Void? {
        try {

            val url = URL(String.format("%s/MedicalCard?instanceId=%s&subscriptionId=%s", credential!!.endpoints.healthEndpoint, instanceID, credential!!.subscription))
            val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "DELETE"
            // Requests the health-card headers, unlike the ID-endpoint delete.
            setHeaders(urlConnection, isHealthCard = true)
            setResponse(urlConnection)
        } catch (e: Exception) {
            responseText = e.message
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (deleteListener != null) {
            // Only 204 counts as deleted. With a null listener the outcome is not reported
            // anywhere.
            if (responseCode == 204) {
                deleteListener.instanceDeleted(true)
            } else {
                deleteListener.instanceDeleted(false)
            }
        }
    }
}
