/*
 * Fetches health card data for one instance with a GET request signed by basic authentication,
 * then hands the listener either a health card result parsed from the body or a plain result
 * carrying an error. The credential is read in the init block at construction, so doInBackground
 * can dereference it. The request runs in doInBackground, and onPostExecute then reads the
 * responseCode and responseText that setResponse stored.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.model.HealthInsuranceCardResult
import com.norrilin.acuantdocumentprocessing.model.ProcessingResult
import com.norrilin.acuantdocumentprocessing.service.listener.GetDataListener

import java.net.HttpURLConnection
import java.net.URL

class HealthInsuranceGetDataService internal constructor(
    private var instanceID: String,
    private val getDataListener: GetDataListener
) : WebService() {

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            val url = URL(
                String.format(
                    "%s/MedicalCard?subscriptionId=%s&instanceId=%s",
                    credential!!.endpoints.healthEndpoint,
                    credential!!.subscription,
                    instanceID
                )
            )
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            setHeaders(conn, isHealthCard = true)
            setResponse(conn)

        } catch (e: Exception) {
            // A thrown exception leaves responseCode at -1, so onPostExecute takes the error
            // branch; the message only replaces the response text.
            responseText = e.message
        }
        return null
    }

    override fun onPostExecute(o: Void?) {
        super.onPostExecute(o)
        // Only exactly 200 counts as success here; any other status, including -1, produces the
        // error result instead of a parsed card.
        if (responseCode == 200) {
            val result =
                HealthInsuranceCardResult.initWithJsonString(responseText, instanceID)
            getDataListener.processingResultReceived(result)
        } else {
            val err =
                Error(-19, "Could not get health card data")
            val result = ProcessingResult()
            result.error = err
            getDataListener.processingResultReceived(result)
        }
    }

    init {
        credential = Credential.get()
    }
}
