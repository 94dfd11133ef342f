// Stand-in for the scanning SDK's package type: a module that NorrilinInitializer initialises.
package com.norrilin.acuantcommon.initializer

import android.content.Context

interface INorrilinPackage {
    fun initialize(context: Context, callback: INorrilinPackageCallback)
}
