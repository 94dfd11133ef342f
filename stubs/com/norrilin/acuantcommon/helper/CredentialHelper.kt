// Stand-in for the scanning SDK's CredentialHelper: the Authorization headers of its requests.
package com.norrilin.acuantcommon.helper

import com.norrilin.acuantcommon.model.Credential
import java.util.Base64

object CredentialHelper {
    /** The sign-in token once there is one, else basic auth with the account. */
    @JvmStatic
    fun getNorrilinAuthHeader(credential: Credential?): String {
        val token = credential?.token
        return if (token != null) "Bearer $token" else basic(credential?.username, credential?.password)
    }

    @JvmStatic
    fun basic(username: String?, password: String?): String =
        "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray())
}
