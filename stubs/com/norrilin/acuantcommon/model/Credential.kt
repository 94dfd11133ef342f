// Stand-in for the scanning SDK's Credential: the account, its endpoints, the processing mode and
// the token that sign-in gave.
package com.norrilin.acuantcommon.model

import com.norrilin.acuantcommon.exception.NorrilinException
import com.norrilin.acuantcommon.type.ProcessingMode

class Credential private constructor(
    val username: String,
    val password: String,
    val subscription: String,
    val endpoints: Endpoints
) {
    var token: String? = null
    val secureAuthorizations = SecureAuthorizations()

    class Endpoints(
        val frmEndpoint: String?,
        val idEndpoint: String?,
        val healthEndpoint: String?,
        val acasEndpoint: String?,
        val ozoneEndpoint: String?
    )

    class SecureAuthorizations {
        var processingMode = ProcessingMode.Default
    }

    companion object {
        private var credential: Credential? = null

        @JvmStatic
        @Throws(NorrilinException::class)
        fun init(
            username: String?,
            password: String?,
            subscription: String?,
            frmEndpoint: String?,
            idEndpoint: String?,
            healthEndpoint: String?,
            acasEndpoint: String?,
            ozoneEndpoint: String?
        ) {
            if (username.isNullOrBlank() || password.isNullOrBlank() || subscription.isNullOrBlank()) {
                throw NorrilinException(Error(-1, "Credentials need a user name, a password and a subscription."))
            }
            credential = Credential(
                username, password, subscription,
                Endpoints(frmEndpoint, idEndpoint, healthEndpoint, acasEndpoint, ozoneEndpoint)
            )
        }

        @JvmStatic
        fun get(): Credential? = credential
    }
}
