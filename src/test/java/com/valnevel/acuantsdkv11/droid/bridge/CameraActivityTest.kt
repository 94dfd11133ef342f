/*
 * Drives CameraActivity and BridgeService through whole scans under Robolectric, with a local
 * DocumentServer that accepts both the basic and the enhanced subscription. BridgeHost records the
 * process states, errors and results. Each test stages camera pictures, starts the bridge, answers
 * camera requests and waits on the main looper for dialogs, results or finishing. The assertions
 * pin the order of process states, which errors end the scan (shouldExit) and which leave the
 * activity open.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import android.app.AlertDialog
import android.content.ComponentCallbacks2
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import com.norrilin.acuantcamera.constant.Constants
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.documentservice.DocumentServer
import com.norrilin.documentservice.ScanFixtures
import com.norrilin.documentservice.ScanFixtures.until
import com.valnevel.acuantsdkv11.droid.bridge.Common.ProcessStates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    /**
     * Both subscriptions are known to the server, so switching scan mode can sign in again.
     */
    private val server = DocumentServer("user", "secret", "basic", "enhanced")
    private val host = BridgeHost()

    /**
     * Stopping the bridge drops its listener, as stopDropsTheListener shows, so one test's host
     * gets no callbacks from the next.
     */
    @After
    fun stop() {
        BridgeService.INSTANCE.stop()
        server.close()
    }

    /**
     * user is nullable so a test can start without a user name.
     */
    private fun info(user: String? = "user", password: String = "secret") = Common.InitInfo().apply {
        userName = user
        this.password = password
        assureIdEndpoint = server.endpoint
        acasEndpoint = server.endpoint
        healthInsuranceEndpoint = server.endpoint
        basicSubscription = "basic"
        enhancedSubscription = "enhanced"
        showScanModeButton = true
    }

    /**
     * A uniform picture, which the blur test below sees flagged as excessively blurry.
     */
    private fun grey(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

    /**
     * Polls until the most recent alert dialog is showing, then returns it.
     */
    private fun dialog(): AlertDialog {
        until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun startSignsInAndOpensTheCameraForTheFront() {
        host.start(info())
        val options = host.options(host.request())
        // Sign-in comes before the first camera request, so these three states arrive in this
        // order.
        assertEquals(listOf(ProcessStates.Initializing, ProcessStates.Initialized, ProcessStates.CapturingFront), host.states())
        assertEquals(Constants.BRIDGE_SCAN_SIDE_FRONT, options.scanSide)
        assertEquals(Constants.BRIDGE_SCAN_MODE_BASIC, options.scanMode)
        assertTrue(options.showScanModeButton)
        // The basic subscription is used until the scan mode is switched.
        assertEquals("basic", Credential.get()!!.subscription)
    }

    @Test
    fun startReportsMissingOrRefusedCredentials() {
        host.start(null)
        assertEquals(listOf("Error (Initializing): Invalid login credentials provided."), host.errors())
        // Missing credentials are reported without asking the host to exit.
        assertFalse(host.updates.last().shouldExit)

        val noUser = BridgeHost()
        noUser.start(info(user = null))
        assertTrue(noUser.errors().single().contains("Credentials need a user name"))
        // A missing user name leaves both the host and the activity running.
        assertFalse(noUser.updates.last().shouldExit || noUser.activity.isFinishing)

        val wrongPassword = BridgeHost()
        wrongPassword.start(info(password = "wrong"))
        until { wrongPassword.activity.isFinishing }
        val refused = wrongPassword.updates.single { it.error != null }
        // The 401 is the status from the token request; a refused sign-in does ask the host to
        // exit, and the state sequence ends with Done.
        assertTrue(refused.error!!.message.contains("Error in getToken service.\nCode: 401") && refused.shouldExit)
        assertEquals(ProcessStates.Done, wrongPassword.states().last())
    }

    @Test
    fun scansFrontAndBackIntoAResult() {
        host.pictures(ScanFixtures.front(), ScanFixtures.back())
        host.start(info())
        host.camera()
        // The second camera request is for the back.
        assertEquals(Constants.BRIDGE_SCAN_SIDE_BACK, host.camera().scanSide)
        until { host.results.isNotEmpty() }
        val result = host.results.single()
        assertEquals(listOf("JOHN", "QUINCY", "DOE"), listOf(result.nameFirst, result.nameMiddle, result.nameLast))
        assertEquals(listOf("123 MAIN STREET", "APT 4", "ANYTOWN", "CA", "958150000"),
            listOf(result.address, result.address2, result.city, result.state, result.zip))
        assertEquals(listOf("D1234562", "CA", "2035-05-06", "1980-01-02"),
            listOf(result.driversLicenseNumber, result.driversLicenseState, result.driversLicenseExpirationDate, result.dateOfBirth))
        assertEquals("Passed", result.assureIdResult)
        // 856 is the card's width in the picture, so the face image is as wide as the card.
        assertEquals(856, result.faceImage?.width)
        assertTrue(result.success && result.error == null)
        // The instance was deleted: a failed delete would be reported with Done.
        assertTrue(host.states().containsAll(listOf(ProcessStates.ProcessingData, ProcessStates.PerformingCleanup)))
        assertEquals(ProcessStates.Done, host.states().last())
        assertTrue(host.errors().isEmpty() && host.activity.isFinishing)
    }

    @Test
    fun aBackWithoutBarcodeEndsWithAScanError() {
        // The front picture is given as the back, so there is no barcode to read.
        host.pictures(ScanFixtures.front(), ScanFixtures.front())
        host.start(info())
        host.camera()
        host.camera()
        until { host.results.isNotEmpty() }
        assertEquals("The license could not be scanned, you may try again.", host.results.single().error?.message)
        assertTrue(host.activity.isFinishing)
    }

    @Test
    fun aRefusedUploadEndsTheScan() {
        // Cut square, the card can't be classified.
        host.pictures(Bitmap.createBitmap(ScanFixtures.front(), 0, 0, 700, 700))
        host.start(info())
        host.camera()
        until { host.activity.isFinishing }
        val refused = host.updates.single { it.error != null }
        assertTrue(refused.error!!.message.contains("Could not classify document") && refused.shouldExit)
        assertTrue(host.results.isEmpty())
    }

    @Test
    fun aBlurredPictureOffersRescanOrKeep() {
        host.pictures(grey(856, 540))
        host.start(info())
        host.camera()
        val blurred = dialog()
        assertTrue(shadowOf(blurred).message.contains("Excessive blurriness"))
        // The positive button rescans the same side, adding Rescanning to the states.
        blurred.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Constants.BRIDGE_SCAN_SIDE_FRONT, host.camera().scanSide)
        assertTrue(host.states().contains(ProcessStates.Rescanning))
        // The same grey picture is served again, so the dialog shows once more; the negative
        // button keeps the picture and moves on to the back.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(Constants.BRIDGE_SCAN_SIDE_BACK, host.options(host.request()).scanSide)
    }

    @Test
    fun glareIsFlaggedExcessiveThenModerate() {
        // All 540 card rows white give excessive glare; 432 rows, 80 % of the card, give moderate
        // glare.
        host.pictures(ScanFixtures.front(glareRows = 540))
        host.start(info())
        host.camera()
        val excessive = dialog()
        assertTrue(shadowOf(excessive).message.contains("Excessive glare"))
        // Swapped before the click, so the rescan's camera run serves the new picture.
        host.pictures(ScanFixtures.front(glareRows = 432))
        excessive.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.camera()
        assertTrue(shadowOf(dialog()).message.contains("A moderate amount of glare"))
    }

    @Test
    fun anUnreadablePictureOffersOnlyRescan() {
        // A file that is not an image, so the picture cannot be evaluated.
        val unreadable = File.createTempFile("front", ".png").apply { writeText("not a picture"); deleteOnExit() }
        System.setProperty("norrilin.camera.front", unreadable.path)
        host.start(info())
        host.camera()
        val failed = dialog()
        // Without a usable picture there is nothing to keep, so no negative button is shown.
        assertFalse(failed.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Constants.BRIDGE_SCAN_SIDE_FRONT, host.options(host.request()).scanSide)
    }

    @Test
    fun switchingScanModeReinitializesWithTheOtherSubscription() {
        val info = info()
        host.start(info)
        // Result code 2 from the camera switches the scan mode; the bridge reinitializes under the
        // enhanced subscription and opens the front again.
        host.camera(2)
        val front = host.request()
        assertEquals(Constants.BRIDGE_SCAN_MODE_ENHANCED, host.options(front).scanMode)
        assertEquals(listOf(Common.ScanModes.Enhanced), host.toggles)
        assertTrue(host.states().contains(ProcessStates.Reinitializing))
        assertEquals("enhanced", Credential.get()!!.subscription)

        // A sign-in refused while reinitializing ends the scan; it does not reinitialize again.
        info.password = "wrong"
        // A second mode switch is sent straight to the activity, without running the camera.
        shadowOf(host.activity).receiveResult(front.intent, 2, null)
        until { host.activity.isFinishing }
        assertTrue(host.updates.single { it.error != null }.shouldExit)
        assertEquals(ProcessStates.Done, host.states().last())
    }

    @Test
    fun cancellingTheCameraGoesBack() {
        host.pictures(null)
        host.start(info())
        // With no picture set, the camera cancels, and the host gets one goBack.
        host.camera()
        assertEquals(1, host.wentBack)
        assertTrue(host.activity.isFinishing)
    }

    @Test
    fun lowMemoryIsReportedEachTimeAndAlertedOnce() {
        host.start(null)
        // Clears the invalid credentials error from start(null), leaving only the memory warnings.
        host.updates.clear()
        repeat(4) { host.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) }
        // Every warning is reported with a count that increases from 1 to 4, while only one dialog
        // is shown.
        assertEquals((1..4).map { "Error (Initializing): Low memory warning received (count = $it)." }, host.errors())
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun stopDropsTheListener() {
        host.start(null)
        BridgeService.INSTANCE.stop()
        host.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        // The single update is the credentials error from start; the later memory warning is not
        // delivered.
        assertEquals(1, host.updates.size)
    }
}
