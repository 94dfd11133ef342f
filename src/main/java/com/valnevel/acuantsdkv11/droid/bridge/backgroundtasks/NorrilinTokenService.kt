/*
 * Fetches an access token in the background with a client-credentials POST to the ACAS endpoint's
 * /oauth/token path, using Basic authentication built from the credential. A 200 answer is parsed
 * for access_token. Any other status, or any exception, ends with a null token. onPostExecute then
 * calls exactly one listener method on the main thread.
 */
package com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks

import android.os.AsyncTask

import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential

import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the sign-in endpoint for a token with the account's user name and password. The listener
 * gets the token, or the HTTP status (-1 when the request failed) on the main thread.
 */
class NorrilinTokenService(private val credential: Credential?,
                           private val listener: NorrilinTokenServiceListener) :
    AsyncTask<Void, Void, String?>() {

    /**
     * Stays -1 when no status was read: a null credential, a bad URL or a connection failure all
     * throw before it is assigned.
     */
    private var responseCode = -1

    override fun doInBackground(vararg params: Void?): String? {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(String.format("%s/oauth/token", credential!!.endpoints.acasEndpoint))
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", CredentialHelper.basic(credential.username, credential.password))
            conn.setRequestProperty("Content-Type", "application/json")
            // Closing the body stream here sends the request before responseCode is read.
            conn.outputStream.use { it.write("{\"grant_type\":\"client_credentials\"}".toByteArray()) }
            responseCode = conn.responseCode
            // Other statuses return null with responseCode kept, so a rejected password reaches
            // onFail as 401.
            if (responseCode == 200) {
                // A 200 answer without access_token throws JSONException, which the catch absorbs,
                // so the listener gets onFail(200).
                return JSONObject(conn.inputStream.bufferedReader().readText()).getString("access_token")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both the return and the exception paths, releasing the connection before
            // onPostExecute.
            conn?.disconnect()
        }
        return null
    }

    override fun onPostExecute(token: String?) {
        if (token != null) listener.onSuccess(token) else listener.onFail(responseCode)
    }
}
