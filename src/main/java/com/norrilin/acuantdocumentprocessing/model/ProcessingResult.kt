/*
 * Base of IDResult and HealthInsuranceCardResult, so getData callers downcast according to the
 * card kind.
 */
package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.model.Error

/**
 * What a data request gives back; on failure only error is set.
 */
open class ProcessingResult {
    var error: Error? = null
}
