// Stand-in for the scanning SDK's common Error: a code and its description.
package com.norrilin.acuantcommon.model

class Error(var errorCode: Int, var errorDescription: String?)
