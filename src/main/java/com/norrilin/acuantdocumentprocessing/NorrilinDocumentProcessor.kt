/*
 * Starts one web-service task per document request and hands back nothing directly; each result
 * reaches only the listener passed in. createInstance yields the instance id that the upload, data
 * and delete calls then take, so a scan runs in that order. A null id is sent on as an empty
 * string rather than rejected here. The health-card flag or delete type decides which of two
 * service families handles the id, and an instance must be read and deleted through the family it
 * was created for.
 */
package com.norrilin.acuantdocumentprocessing

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.model.DeleteType
import com.norrilin.acuantdocumentprocessing.model.EvaluatedImageData
import com.norrilin.acuantdocumentprocessing.model.IdData
import com.norrilin.acuantdocumentprocessing.model.IdOptions
import com.norrilin.acuantdocumentprocessing.service.ConnectCreateInstaceService
import com.norrilin.acuantdocumentprocessing.service.DeleteHealthInsuranceInstanceService
import com.norrilin.acuantdocumentprocessing.service.DeleteInstanceService
import com.norrilin.acuantdocumentprocessing.service.GetDataService
import com.norrilin.acuantdocumentprocessing.service.HealthInsuranceGetDataService
import com.norrilin.acuantdocumentprocessing.service.UploadImageService
import com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListener
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import com.norrilin.acuantdocumentprocessing.service.listener.GetDataListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener

/**
 * Entry point of the document processing: each call starts the matching web-service task, which
 * answers its listener on the main thread. Credential.init must have been called first.
 */
object NorrilinDocumentProcessor {
    fun createInstance(options: IdOptions, listener: CreateInstanceListener) {
        ConnectCreateInstaceService(options, listener).execute()
    }

    /**
     * Sends a bitmap, plus an optional barcode text, to the instance; the options say which side
     * it is and whether the card is a health card.
     */
    fun uploadImage(instanceId: String?, data: IdData, options: IdOptions, listener: UploadImageListener) {
        UploadImageService(options, instanceId.orEmpty(), data, listener).execute()
    }

    /**
     * Same upload as above, but for an image that was evaluated already; the test suite builds one
     * from JPEG bytes and a barcode text.
     */
    fun uploadImage(instanceId: String?, data: EvaluatedImageData, options: IdOptions, listener: UploadImageListener) {
        UploadImageService(options, instanceId.orEmpty(), data, listener).execute()
    }

    /**
     * The flag picks the result type the listener receives: HealthInsuranceCardResult when true,
     * IDResult otherwise.
     */
    fun getData(instanceId: String?, isHealthCard: Boolean, listener: GetDataListener) {
        if (isHealthCard) {
            HealthInsuranceGetDataService(instanceId.orEmpty(), listener).execute()
        } else {
            // Credential.get() must be non-null here; the !! throws on the calling thread before
            // any request is made.
            GetDataService(instanceId.orEmpty(), Credential.get()!!, listener).execute()
        }
    }

    /**
     * Only MedicalCard goes to the health-insurance delete; ID uses the document delete.
     */
    fun deleteInstance(instanceId: String?, type: DeleteType, listener: DeleteListener) {
        if (type == DeleteType.MedicalCard) {
            DeleteHealthInsuranceInstanceService(instanceId.orEmpty(), listener).execute()
        } else {
            DeleteInstanceService(instanceId.orEmpty(), listener).execute()
        }
    }
}
