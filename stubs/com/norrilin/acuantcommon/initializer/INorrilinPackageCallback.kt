// Stand-in for the scanning SDK's INorrilinPackageCallback.
package com.norrilin.acuantcommon.initializer

import com.norrilin.acuantcommon.model.Error

interface INorrilinPackageCallback {
    fun onInitializeSuccess()
    fun onInitializeFailed(error: List<Error>)
}
