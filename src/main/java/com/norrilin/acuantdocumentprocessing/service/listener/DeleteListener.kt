/*
 * Told whether the delete succeeded; deleting an already deleted id reports false.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

interface DeleteListener {
    fun instanceDeleted(wasDeleted: Boolean)
}
