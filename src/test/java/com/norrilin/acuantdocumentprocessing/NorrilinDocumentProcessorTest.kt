/*
 * Runs the processor end to end against a local DocumentServer under Robolectric. The server is
 * built with the account the tests sign in with. Each helper turns a listener callback into a
 * return value through ScanFixtures.await, which pumps the main looper until the callback fires.
 * The tests follow the real order: create an instance, upload to it, read it, delete it.
 */
package com.norrilin.acuantdocumentprocessing

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.type.CardSide
import com.norrilin.acuantdocumentprocessing.model.Classification
import com.norrilin.acuantdocumentprocessing.model.DeleteType
import com.norrilin.acuantdocumentprocessing.model.EvaluatedImageData
import com.norrilin.acuantdocumentprocessing.model.HealthInsuranceCardResult
import com.norrilin.acuantdocumentprocessing.model.IDResult
import com.norrilin.acuantdocumentprocessing.model.IdData
import com.norrilin.acuantdocumentprocessing.model.IdOptions
import com.norrilin.acuantdocumentprocessing.model.ProcessingResult
import com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListener
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import com.norrilin.acuantdocumentprocessing.service.listener.GetDataListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener
import com.norrilin.documentservice.DocumentServer
import com.norrilin.documentservice.ScanFixtures
import com.norrilin.documentservice.ScanFixtures.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NorrilinDocumentProcessorTest {
    /**
     * Built with the account that login uses; signing in with any other subscription is what makes
     * the server refuse.
     */
    private val server = DocumentServer("user", "secret", "subscription")

    /**
     * Runs before every test because getData for IDs needs Credential.get() to be non-null.
     */
    @Before
    fun signIn() = login("subscription")

    @After
    fun stop() = server.close()

    /**
     * All three endpoint arguments point at the local server, so every request the services make
     * reaches it.
     */
    private fun login(subscription: String) =
        Credential.init("user", "secret", subscription, null, server.endpoint, server.endpoint, server.endpoint, null)

    /**
     * With no arguments this is a first upload of an ID front.
     */
    private fun options(side: CardSide = CardSide.Front, healthCard: Boolean = false, retrying: Boolean = false) =
        IdOptions().apply { cardSide = side; isHealthCard = healthCard; isRetrying = retrying }

    /**
     * Returns the pair as (instance id, error).
     */
    private fun create(options: IdOptions = options()) = await<Pair<String?, Error?>> { done ->
        NorrilinDocumentProcessor.createInstance(options, object : CreateInstanceListener {
            override fun instanceCreated(instanceId: String?, error: Error?) = done(instanceId to error)
        })
    }

    /**
     * Builds one listener shape for both upload overloads, pairing the result as (error,
     * classification).
     */
    private val uploaded = { done: (Pair<Error?, Classification?>) -> Unit ->
        object : UploadImageListener {
            override fun imageUploaded(error: Error?, classification: Classification?) = done(error to classification)
        }
    }

    private fun upload(id: String?, options: IdOptions, data: IdData) =
        await { done -> NorrilinDocumentProcessor.uploadImage(id, data, options, uploaded(done)) }

    private fun upload(id: String?, options: IdOptions, data: EvaluatedImageData) =
        await { done -> NorrilinDocumentProcessor.uploadImage(id, data, options, uploaded(done)) }

    private fun picture(bitmap: android.graphics.Bitmap) = IdData().apply { image = bitmap }

    /**
     * Returns the base type; callers cast to IDResult or HealthInsuranceCardResult according to
     * healthCard.
     */
    private fun data(id: String?, healthCard: Boolean = false) = await<ProcessingResult?> { done ->
        NorrilinDocumentProcessor.getData(id, healthCard, object : GetDataListener {
            override fun processingResultReceived(result: ProcessingResult?) = done(result)
        })
    }

    private fun delete(id: String?, type: DeleteType = DeleteType.ID) = await<Boolean> { done ->
        NorrilinDocumentProcessor.deleteInstance(id, type, object : DeleteListener {
            override fun instanceDeleted(wasDeleted: Boolean) = done(wasDeleted)
        })
    }

    @Test
    fun createsInstancesOnlyForTheAccountsSubscription() {
        assertNotNull(create().first)
        assertNotNull(create(options(healthCard = true)).first)
        // Replaces the signed-in credential, so the next create runs under a subscription the
        // server does not know and gets -13.
        login("another subscription")
        assertEquals(-13, create().second?.errorCode)
    }

    @Test
    fun uploadsFrontThenClassifiesIt() {
        val id = create().first
        val (error, classification) = upload(id, options(), picture(ScanFixtures.cropped(ScanFixtures.front())))
        assertNull(error)
        assertEquals(1, classification?.type?.Class)
        // A square picture is no card: it is stored but not classified.
        val square = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
        // The second front upload to the same instance is flagged as retrying. The reply carries
        // both error -20 and a class-0 classification.
        val unclassified = upload(id, options(retrying = true), picture(square))
        assertEquals(-20, unclassified.first?.errorCode)
        assertEquals(0, unclassified.second?.type?.Class)
        // An id the server never issued gives -14 on upload.
        assertEquals(-14, upload("unknown", options(), picture(square)).first?.errorCode)
    }

    @Test
    fun readsTheLicenceFromTheBacksBarcode() {
        val id = create().first
        upload(id, options(), picture(ScanFixtures.cropped(ScanFixtures.front())))
        // The back follows the front upload on the same instance; its PDF417 holds LICENCE, which
        // supplies the fields asserted below.
        assertNull(upload(id, options(CardSide.Back), picture(ScanFixtures.back())).first)
        // A blank barcode text counts as none: the picture alone is sent, and the upload answers.
        val blank = picture(ScanFixtures.back()).apply { barcodeString = " " }
        assertNull(upload(id, options(CardSide.Back, retrying = true), blank).first)
        // The cast holds because getData defaults to the ID service when healthCard is not set.
        val result = data(id) as IDResult
        val fields = result.fields!!.dataFieldReferences.associate { it.key to it.value }
        assertEquals("JOHN", fields["First Name"])
        assertEquals("DOE", fields["Surname"])
        assertEquals("D1234562", fields["Document Number"])
        assertEquals("APT 4", fields["Address Line 2"])
        // Only checked for presence; the photo's value is not compared.
        assertNotNull(fields["Photo"])
        assertEquals("1980-01-02", result.biographic.birthDate)
        assertEquals("2035-05-06", result.biographic.expirationDate)
        assertEquals("1", result.result)
        // An unknown id on the ID data service gives -16 inside the result's error, not a null
        // result.
        assertEquals(-16, data("unknown")?.error?.errorCode)
    }

    @Test
    fun sendsTheBarcodeTextOfAnEvaluatedBack() {
        // The picture sent is the front, which has no barcode, so the data asserted below can come
        // only from the barcode text in EvaluatedImageData.
        val id = create().first
        // The replacement changes the expiry in the barcode text, as the expiration date read back
        // below shows, and the result code becomes "2".
        val expired = ScanFixtures.LICENCE.replace("DBA05062035", "DBA05062020")
        val back = EvaluatedImageData(ScanFixtures.jpeg(ScanFixtures.front()), expired)
        assertNull(upload(id, options(CardSide.Back), back).first)
        val result = data(id) as IDResult
        assertEquals("2020-05-06", result.biographic.expirationDate)
        assertEquals("2", result.result)
    }

    @Test
    fun readsHealthCardData() {
        val id = create(options(healthCard = true)).first
        // The health card's barcode holds key=value lines, read back as the four
        // HealthInsuranceCardResult fields.
        val card = ScanFixtures.back("FirstName=JANE\nLastName=ROE\nMemberId=M-42\nGroupNumber=G7")
        assertNull(upload(id, options(healthCard = true), picture(card)).first)
        val result = data(id, healthCard = true) as HealthInsuranceCardResult
        assertEquals(listOf("JANE", "ROE", "M-42", "G7"), listOf(result.firstName, result.lastName, result.memberId, result.groupNumber))
        // The health data service reports an unknown id as -19.
        assertEquals(-19, data("unknown", healthCard = true)?.error?.errorCode)
    }

    @Test
    fun deletesAnInstanceOnce() {
        val id = create().first
        assertEquals(true, delete(id))
        // The second delete of the same id reports false.
        assertEquals(false, delete(id))
        // A health instance is deleted through the MedicalCard path.
        assertEquals(true, delete(create(options(healthCard = true)).first, DeleteType.MedicalCard))
    }
}
