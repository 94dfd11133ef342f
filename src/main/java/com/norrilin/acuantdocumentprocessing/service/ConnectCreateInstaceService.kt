/*
 * Asks the ID endpoint to create a document instance by POSTing a JSON body of capture settings,
 * then reports the new instance id or an error to the listener. The constructor reads the stored
 * Credential and caches its processing mode. doInBackground builds the payload and records the
 * HTTP outcome through the WebService helpers, and onPostExecute then reads responseCode and
 * responseText. Any exception during the request leaves its message in responseText.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.os.Build
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.type.ProcessingMode
import com.norrilin.acuantdocumentprocessing.model.IdOptions
import com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListener
import java.net.HttpURLConnection
import java.net.URL

class ConnectCreateInstaceService(private val idOptions: IdOptions,
                                  private val createInstanceListener: CreateInstanceListener):
    WebService() {

    private val mode: ProcessingMode

    init{
        this.credential = Credential.get()
        // Credential.get() must return a credential by construction time, or the !! throws here.
        mode = this.credential!!.secureAuthorizations.processingMode
    }

    private fun isOnlyExtractionMode(): Boolean = mode == ProcessingMode.Default || mode == ProcessingMode.DataCapture

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            // Process mode 2 only for authentication; health cards always use 1
            var processMode = if (
                if (mode == ProcessingMode.Default) isOnlyExtractionMode() else mode != ProcessingMode.Authentication
            ) 1 else 2

            // Health cards send an expected cropping size of 1 and force process mode 1, whatever
            // the credential's mode.
            var croppingExpectedSize = if (idOptions.isHealthCard) 1 else 0
            if (idOptions.isHealthCard) {
                processMode = 1
            }

            // The authentication sensitivity label and the numeric fields go in unquoted, so each
            // must already be a valid JSON value.
            val payload = "{" +
                    "\"AuthenticationSensitivity\": " + idOptions.authenticationSensitivity.label + "," +
                    "\"" +
                    "ClassificationMode\": 0," +
                    "\"Device\": {\"HasContactlessChipReader\": false," +
                    "\"HasMagneticStripeReader\": false," +
                    "\"SerialNumber\": \"Android SDK 11.4.12\"," +
                    "\"" +
                    "Type\": {\"Manufacturer\": \"" + Build.MANUFACTURER + "\"," +
                    "\"Model\": \"" + Build.MODEL + "\"," +
                    "\"SensorType\": 3}}," +
                    "\"" +
                    "ImageCroppingExpectedSize\": " + croppingExpectedSize + "," +
                    "\"ImageCroppingMode\": 0," +
                    "\"ManualDocumentType\": null," +
                    "\"ProcessMode\": " + processMode + "," +
                    "\"" +
                    "SubscriptionId\": \"" + credential!!.subscription + "\"" +
                    "}"
            val url = URL(String.format("%s/AssureIDService/Document/Instance", credential!!.endpoints.idEndpoint))
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "POST"
            setHeaders(urlConnection, isHealthCard = idOptions.isHealthCard)
            setPayload(urlConnection, payload)
            setResponse(urlConnection)
        }
        catch (e: Exception) {
            responseText = e.message
        }

        return null
    }

    override fun onPostExecute(response: Void?) {
        super.onPostExecute(response)
        // Only 201 counts as a created instance.
        if (responseCode == 201) {
            if (responseText != null) {
                // Drops the first and last character of the body, so a body such as "abc" (quotes
                // included) becomes abc before it is passed on as the instance id.
                responseText = responseText!!.substring(1, responseText!!.length - 1)
            }
            createInstanceListener.instanceCreated(responseText, null)
        }
        else {
            // Any other status reports error -13 with a null instance id.
            val error = Error(-13, "Could not create connect Instance")
            createInstanceListener.instanceCreated(null, error)
        }
    }
}
