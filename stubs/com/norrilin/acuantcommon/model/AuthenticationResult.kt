// Stand-in for the scanning SDK's AuthenticationResult: the names of the document service's
// authentication result codes.
package com.norrilin.acuantcommon.model

object AuthenticationResult {
    private val names = listOf("Unknown", "Passed", "Failed", "Skipped", "Caution", "Attention")

    @JvmStatic
    fun getString(result: Int): String = names.getOrElse(result) { names[0] }
}
