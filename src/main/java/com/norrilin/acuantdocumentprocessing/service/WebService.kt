/*
 * Base AsyncTask for the document services. A subclass builds an HttpURLConnection in
 * doInBackground, calls setHeaders, optionally writes a body with a payload method, then calls
 * setResponse, which stores the status and body for onPostExecute to read. The credential,
 * responseCode and responseText fields are the state shared across those steps. setHeaders chains
 * four private setters that each return this.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.graphics.Bitmap
import android.os.AsyncTask

import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.nio.charset.Charset

import kotlin.io.readText

open class WebService : AsyncTask<Any, Void, Void>() {
    protected var credential: Credential? = null
    protected var responseText: String? = null
    /**
     * Stays -1 when the request throws before a status is read, and is set back to -1 when a body
     * can't be read, so no success check matches it.
     */
    protected var responseCode = -1
    private var writer: PrintWriter? = null
    private val charset = "UTF-8"

    @Throws(IOException::class)
    protected fun setResponse(conn: HttpURLConnection) {
        // Reading responseCode sends the request along with any body already written. The body is
        // read only below 400, where inputStream yields it; at 400 and above, the status message
        // stays as the response text.
        responseCode = conn.responseCode
        responseText = conn.responseMessage
        if (responseCode < 400) {
            try {
                responseText = conn.inputStream.bufferedReader().readText()
            } catch (e: Exception) {
                e.printStackTrace()
                responseCode = -1
            } finally {
                conn.disconnect()
            }
        } else {
            conn.disconnect()
        }
    }

    @Throws(IOException::class)
    protected fun setPayload(conn: HttpURLConnection, payload: String) {
        conn.doOutput = true
        val outputStream = conn.outputStream
        writer = PrintWriter(OutputStreamWriter(outputStream, charset), true)
        val json_byte: ByteArray = payload.toByteArray(charset = Charset.forName(charset))
        outputStream.write(json_byte, 0, json_byte.size)
        // The stream is flushed but not closed; the later responseCode read in setResponse
        // completes the exchange.
        outputStream.flush()
    }

    @Throws(IOException::class)
    protected fun setPayloadImage(conn: HttpURLConnection, payload: Bitmap) {
        conn.doOutput = true
        val os = conn.outputStream
        writer = PrintWriter(OutputStreamWriter(os, charset), true)
        val baos = ByteArrayOutputStream()
        // The bitmap is compressed to JPEG at quality 90 into memory first, so the whole encoded
        // image is written in one call.
        payload.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val imageBytes = baos.toByteArray()
        os.write(imageBytes, 0, imageBytes.size)
        os.flush()
    }

    @Throws(IOException::class)
    protected fun setPayloadImage(conn: HttpURLConnection, imageBytes: ByteArray) {
        conn.doOutput = true
        val os = conn.outputStream
        writer = PrintWriter(OutputStreamWriter(os, charset), true)
        os.write(imageBytes, 0, imageBytes.size)
        os.flush()
    }

    protected fun setHeaders(
        conn: HttpURLConnection,
        contentType: String = "application/json; charset=UTF-8",
        isHealthCard: Boolean = false
    ) {
        setAuth(conn, isHealthCard).setTimeout(conn).setCache(conn).setContentType(conn, contentType)
    }

    private fun setContentType(conn: HttpURLConnection, contentType: String): WebService {
        conn.setRequestProperty("Content-Type", contentType)
        conn.setRequestProperty("Accept", "application/json; charset=utf-8")
        return this
    }

    private fun setCache(conn: HttpURLConnection): WebService {
        conn.useCaches = false
        conn.setRequestProperty("Cache-Control", "no-cache")
        // addRequestProperty appends rather than replaces, so the request carries both no-cache
        // and max-age=0.
        conn.addRequestProperty("Cache-Control", "max-age=0")
        return this
    }

    private fun setTimeout(conn: HttpURLConnection): WebService {
        // Both limits are in milliseconds, so 60000 gives one minute for connecting and one minute
        // for each read.
        conn.readTimeout = WEB_SERVICES_TIMEOUT
        conn.connectTimeout = WEB_SERVICES_TIMEOUT
        return this
    }

    private fun setAuth(conn: HttpURLConnection, isHealthCard: Boolean): WebService {
        // Health card requests use basic authentication built from the username and password; all
        // other requests use the helper's header built from the whole credential.
        val header: String = if (!isHealthCard) {
            CredentialHelper.getNorrilinAuthHeader(credential)
        } else {
            CredentialHelper.basic(credential!!.username, credential!!.password)
        }
        conn.setRequestProperty("Authorization", header)
        return this
    }

    /**
     * The base task does nothing; each subclass overrides this method to perform its request.
     */
    override fun doInBackground(vararg objects: Any): Void? {
        return null
    }

    companion object {
        private const val WEB_SERVICES_TIMEOUT = 60000
    }
}
