/*
 * Gets getData's result, which the caller casts by the health-card flag.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantdocumentprocessing.model.ProcessingResult

interface GetDataListener {
    fun processingResultReceived(result: ProcessingResult?)
}
