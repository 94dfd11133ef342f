/*
 * Called once createInstance finishes, with the new id or the failure.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.model.Error

interface CreateInstanceListener {
    fun instanceCreated(instanceId: String?, error: Error?)
}
