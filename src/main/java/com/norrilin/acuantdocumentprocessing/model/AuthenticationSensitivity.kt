/*
 * Three sensitivity choices whose codes do not follow strictness: Low is 2, not below Normal.
 */
package com.norrilin.acuantdocumentprocessing.model

/**
 * label is the value the document service takes for AuthenticationSensitivity.
 */
enum class AuthenticationSensitivity(val label: Int) {
    Normal(0),
    High(1),
    Low(2)
}
