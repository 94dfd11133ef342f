/*
 * Parses the service's health card answer into four optional text fields, keeping the instance id
 * whatever the outcome. Failure is only reported through the inherited error field, never thrown.
 */
package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.model.Error
import org.json.JSONException
import org.json.JSONObject

/**
 * The data the service read from a health insurance card. A body that is not JSON gives error -6.
 */
class HealthInsuranceCardResult(val instanceID: String) : ProcessingResult() {
    var firstName: String? = null
    var lastName: String? = null
    var memberId: String? = null
    var groupNumber: String? = null

    companion object {
        @JvmStatic
        fun initWithJsonString(json: String?, instanceID: String): HealthInsuranceCardResult {
            // The instance id is set before parsing, so even a result carrying error -6 still
            // names its instance.
            val result = HealthInsuranceCardResult(instanceID)
            try {
                // Only this constructor can throw; the optString reads below never do, so on error
                // all four fields stay null.
                val card = JSONObject(json ?: "")
                // The null fallback leaves a field null, rather than empty, when its key is
                // absent.
                result.firstName = card.optString("FirstName", null)
                result.lastName = card.optString("LastName", null)
                result.memberId = card.optString("MemberId", null)
                result.groupNumber = card.optString("GroupNumber", null)
            } catch (e: JSONException) {
                result.error = Error(-6, "Invalid Json response")
            }
            return result
        }
    }
}
