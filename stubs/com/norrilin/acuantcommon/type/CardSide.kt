// Stand-in for the scanning SDK's CardSide.
package com.norrilin.acuantcommon.type

enum class CardSide {
    Front,
    Back
}
