/*
 * Fetches the processed result of a document instance with a GET on the ID endpoint and hands it
 * to the listener. Unlike the other services here, it takes the credential from the caller instead
 * of calling Credential.get(). On status 200 the body is parsed by IDResult.initWithJsonString.
 * Any other status gives an empty ProcessingResult carrying error -16. The listener gets exactly
 * one callback either way.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.model.IDResult
import com.norrilin.acuantdocumentprocessing.model.ProcessingResult
import com.norrilin.acuantdocumentprocessing.service.listener.GetDataListener
import java.net.HttpURLConnection
import java.net.URL

class GetDataService(private var instanceID : String,
                     credential: Credential,
                     private val getDataListener: GetDataListener): WebService() {

    init{
        this.credential = credential
    }

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            val url = URL(String.format("%s/AssureIDService/Document/%s", credential!!.endpoints.idEndpoint, instanceID))
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            setHeaders(urlConnection)
            setResponse(urlConnection)
        } catch (e: Exception) {
            responseText = e.message
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (responseCode == 200) {
            val idResult = IDResult.initWithJsonString(responseText)
            getDataListener.processingResultReceived(idResult)
        }
        else {
            val error = Error(-16, "Could not get connect image data")
            // Only the error is set on this result, so callers must check error before reading any
            // data.
            val processingResult = ProcessingResult()
            processingResult.error = error
            getDataListener.processingResultReceived(processingResult)
        }
    }
}
