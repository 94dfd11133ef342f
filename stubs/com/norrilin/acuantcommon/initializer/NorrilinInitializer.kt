// Stand-in for the scanning SDK's NorrilinInitializer: keeps the sign-in token on the credential,
// then initialises each package in turn.
package com.norrilin.acuantcommon.initializer

import android.content.Context
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error

object NorrilinInitializer {
    @JvmStatic
    fun initializeWithToken(
        configPath: String,
        token: String,
        context: Context,
        packages: List<INorrilinPackage>,
        callback: INorrilinPackageCallback
    ) {
        val credential = Credential.get()
        if (credential == null || token.isBlank()) {
            callback.onInitializeFailed(listOf(Error(-2, "No credential or token to initialize with.")))
            return
        }
        credential.token = token
        initializeFrom(0, context, packages, callback)
    }

    private fun initializeFrom(index: Int, context: Context, packages: List<INorrilinPackage>, callback: INorrilinPackageCallback) {
        if (index == packages.size) return callback.onInitializeSuccess()
        packages[index].initialize(context, object : INorrilinPackageCallback {
            override fun onInitializeSuccess() = initializeFrom(index + 1, context, packages, callback)
            override fun onInitializeFailed(error: List<Error>) = callback.onInitializeFailed(error)
        })
    }
}
