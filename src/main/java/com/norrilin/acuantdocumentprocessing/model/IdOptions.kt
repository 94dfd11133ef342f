/*
 * Settings for one upload; the defaults describe a first, normal-sensitivity upload of an ID
 * front.
 */
package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.type.CardSide

class IdOptions {
    var cardSide = CardSide.Front
    var isHealthCard = false
    var isRetrying = false
    var authenticationSensitivity = AuthenticationSensitivity.Normal
}
