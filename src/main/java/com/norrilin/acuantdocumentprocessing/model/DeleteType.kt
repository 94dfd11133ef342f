/*
 * Chooses which service deletes an instance: the document one or the health-insurance one.
 */
package com.norrilin.acuantdocumentprocessing.model

enum class DeleteType {
    ID,
    MedicalCard
}
