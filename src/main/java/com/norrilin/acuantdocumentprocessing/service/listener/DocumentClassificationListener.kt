/*
 * Callback for a classification outcome: a success flag, the classification found and any error.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.model.Classification

interface DocumentClassificationListener {
    fun documentClassified(success: Boolean, classification: Classification?, error: Error?)
}
