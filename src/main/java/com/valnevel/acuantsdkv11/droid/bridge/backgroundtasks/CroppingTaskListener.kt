/*
 * A single callback taking a nullable Image and an isFrontImage flag.
 */
package com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks

import com.norrilin.acuantcommon.model.Image

interface CroppingTaskListener {
    fun croppingFinished(norrilinImage: Image?, isFrontImage: Boolean)
}
