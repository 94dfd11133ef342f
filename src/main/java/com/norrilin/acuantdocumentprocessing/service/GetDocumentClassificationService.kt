/*
 * Requests the classification of a document instance with a GET on its Classification path. It
 * reports the outcome as a success flag, the parsed Classification and an optional error.
 * doInBackground stores the status and body through WebService, and onPostExecute parses the body
 * into a JSONObject and then a Classification. A non-200 status and a class of 0 both give error
 * -20, and a body that is not valid JSON gives -6.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.model.Classification
import com.norrilin.acuantdocumentprocessing.service.listener.DocumentClassificationListener
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

class GetDocumentClassificationService(private var instanceID : String,
                                       private val documentClassificationListener: DocumentClassificationListener):
    WebService() {

    init{
        this.credential = Credential.get()
    }

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            val url = URL(String.format("%s/AssureIDService/Document/%s/Classification", credential!!.endpoints.idEndpoint, instanceID))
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
            try {
                val classification = Classification.initWithJsonObject(JSONObject(responseText))
                // A class of 0 counts as not classified. The parsed Classification is still passed
                // along so the caller can inspect it.
                if (classification.type.Class == 0) {
                    val error = Error(-20, "Could not classify document")
                    documentClassificationListener.documentClassified(false, classification, error)
                }
                else {
                    documentClassificationListener.documentClassified(true, classification, null)
                }
            }
            catch (e: JSONException) {
                val error = Error(-6, "Invalid Json response")
                documentClassificationListener.documentClassified(false, null, error)
            }
        }
        else {
            val error = Error(-20, "Could not classify document")
            documentClassificationListener.documentClassified(false, null, error)
        }
    }
}
