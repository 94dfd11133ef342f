/*
 * Turns the document service's JSON answer into a list of key, value and type fields, two
 * biographic dates and a result code. Fields is required, while Biographic and Result are
 * optional. A parse failure sets error -6 and leaves the defaults in place, so callers check error
 * before trusting the data.
 */
package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.model.Error
import org.json.JSONException
import org.json.JSONObject

/**
 * The data the document service read from an ID: its fields, the biographic summary and the
 * authentication result code. A body that is not the expected JSON gives error -6.
 */
class IDResult : ProcessingResult() {
    var fields: Fields? = null
    var biographic = Biographic()
    /**
     * Default kept when the answer has no Result or fails to parse; the tests see "1" for a valid
     * licence and "2" once its expiry is changed.
     */
    var result = "0"

    class Fields(val dataFieldReferences: List<DataField>)

    class DataField(val key: String?, val value: String?, val type: String?)

    class Biographic {
        var birthDate: String? = null
        var expirationDate: String? = null
    }

    companion object {
        @JvmStatic
        fun initWithJsonString(json: String?): IDResult {
            val idResult = IDResult()
            try {
                val document = JSONObject(json ?: "")
                // A missing "Fields" array, or any element that is not an object, throws to the
                // catch. Since the list is assigned only after the whole map finishes, fields then
                // stays null.
                val fields = document.getJSONArray("Fields")
                idResult.fields = Fields((0 until fields.length()).map {
                    val field = fields.getJSONObject(it)
                    // optString without a fallback gives the empty string for an absent key, so
                    // key, value and type are never null in practice.
                    DataField(field.optString("Key"), field.optString("Value"), field.optString("Type"))
                })
                // Biographic may be missing; the safe calls then leave both dates null with no
                // error.
                val biographic = document.optJSONObject("Biographic")
                idResult.biographic.birthDate = biographic?.optString("BirthDate", null)
                idResult.biographic.expirationDate = biographic?.optString("ExpirationDate", null)
                idResult.result = document.optString("Result", "0")
            } catch (e: JSONException) {
                idResult.error = Error(-6, "Invalid Json response")
            }
            return idResult
        }
    }
}
