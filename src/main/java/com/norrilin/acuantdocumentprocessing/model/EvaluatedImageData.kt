/*
 * Pairs encoded image bytes with an optional barcode string that defaults to null.
 */
package com.norrilin.acuantdocumentprocessing.model

class EvaluatedImageData(
    val imageBytes: ByteArray,
    val barcodeString: String? = null
)
