/*
 * An upload can report an error and a classification together: an unclassifiable picture gives
 * error -20 with class 0.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.model.Classification

interface UploadImageListener {
    fun imageUploaded(error: Error?, classification: Classification?)
}
