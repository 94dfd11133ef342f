/*
 * Holds the document type code and optional name parsed from the service's classification JSON.
 * Class and Name sit inside a nested "Type" object.
 */
package com.norrilin.acuantdocumentprocessing.model

import org.json.JSONException
import org.json.JSONObject

/**
 * The document type the service found for a front. Class 0 means it could not classify it.
 */
class Classification(val type: DocumentType) {
    class DocumentType(val Class: Int, val name: String?)

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun initWithJsonObject(json: JSONObject): Classification {
            // A missing "Type" object or "Class" number throws JSONException to the caller, while
            // a missing "Name" gives the empty string.
            val type = json.getJSONObject("Type")
            return Classification(DocumentType(type.getInt("Class"), type.optString("Name")))
        }
    }
}
