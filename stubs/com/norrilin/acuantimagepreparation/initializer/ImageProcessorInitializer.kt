// Stand-in for the scanning SDK's image-preparation package; it has nothing to load.
package com.norrilin.acuantimagepreparation.initializer

import android.content.Context
import com.norrilin.acuantcommon.initializer.INorrilinPackage
import com.norrilin.acuantcommon.initializer.INorrilinPackageCallback

class ImageProcessorInitializer : INorrilinPackage {
    override fun initialize(context: Context, callback: INorrilinPackageCallback) = callback.onInitializeSuccess()
}
