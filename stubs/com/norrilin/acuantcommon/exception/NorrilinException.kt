// Stand-in for the scanning SDK's NorrilinException: an SDK error thrown as an exception.
package com.norrilin.acuantcommon.exception

import com.norrilin.acuantcommon.model.Error

class NorrilinException(val error: Error) : Exception(error.errorDescription)
