/*
 * Plays the app's side of a scan in tests. It records every bridge callback in lists the test
 * reads. It starts CameraActivity either through BridgeService or directly, and answers each
 * camera request by running the camera activity and feeding its result back. Call pictures before
 * the camera request it should serve, and start before request or camera, since those read
 * activity.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import android.content.Intent
import android.graphics.Bitmap
import com.norrilin.acuantcamera.camera.NorrilinCameraActivity
import com.norrilin.acuantcamera.camera.NorrilinCameraOptions
import com.norrilin.acuantcamera.constant.Constants
import com.norrilin.documentservice.ScanFixtures.until
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Does the host's part around a scan: listens to the bridge, and does what Android would with the
 * activities it starts, running the camera stand-in on each camera request.
 */
open class BridgeHost : IBridgeServiceListener {
    /**
     * Lists that tolerate being appended to while a test iterates or polls them.
     */
    val updates = CopyOnWriteArrayList<ProcessUpdatedArgs>()
    val results = CopyOnWriteArrayList<Common.ScanResult>()
    val toggles = CopyOnWriteArrayList<Common.ScanModes>()
    var wentBack = 0
    /**
     * Set by start; request, camera and many tests read it afterwards.
     */
    lateinit var activity: CameraActivity

    override fun processStateUpdated(updatedArgs: ProcessUpdatedArgs) {
        updates.add(updatedArgs)
    }

    override fun processingFinished(scanResult: Common.ScanResult) {
        results.add(scanResult)
    }

    override fun goBack() {
        wentBack++
    }

    override fun toggleScanMode(scanMode: Common.ScanModes) {
        toggles.add(scanMode)
    }

    fun states() = updates.map { it.currentState }

    fun errors() = updates.mapNotNull { it.error?.message }

    /** Starts the bridge as the app does, or with no InitInfo opens the activity directly. */
    fun start(initInfo: Common.InitInfo?): CameraActivity {
        val app = RuntimeEnvironment.getApplication()
        // The listener is registered before starting, so the first Initializing update is recorded
        // too.
        BridgeService.INSTANCE.initListener(this)
        // Without InitInfo the bridge is not started; the tests see this report the invalid
        // credentials error.
        val intent = if (initInfo == null) Intent(app, CameraActivity::class.java) else {
            BridgeService.INSTANCE.start(app, initInfo)
            // The intent the bridge itself started, so the activity opens as the app would open
            // it.
            shadowOf(app).nextStartedActivity
        }
        // setup() takes the activity through create, start and resume before the test continues.
        activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        return activity
    }

    /** The pictures the camera stand-in gives for each side; null makes it cancel. */
    fun pictures(front: Bitmap?, back: Bitmap? = null) {
        for ((side, picture) in listOf("front" to front, "back" to back)) {
            // A system property per side carries the picture's file path to the camera activity.
            if (picture == null) System.clearProperty("norrilin.camera.$side") else {
                val file = File.createTempFile(side, ".png").apply { deleteOnExit() }
                // PNG keeps the pixels exactly, so analysis sees the same picture the test drew.
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                System.setProperty("norrilin.camera.$side", file.path)
            }
        }
    }

    /** Waits for the activity's next camera request, passing over other started activities. */
    fun request(): IntentForResult {
        var request: IntentForResult? = null
        // Each poll takes the next started activity and drops it if it is not a camera request, so
        // other activities are skipped for good.
        until { request = shadowOf(activity).nextStartedActivityForResult; request?.requestCode == Common.REQUEST_CAMERA_PHOTO }
        return request!!
    }

    @Suppress("DEPRECATION")
    fun options(request: IntentForResult) =
        request.intent.getSerializableExtra(Constants.NORRILIN_EXTRA_CAMERA_OPTIONS) as NorrilinCameraOptions

    /** Runs the camera stand-in on the next request and hands its result back, or resultCode when given. */
    fun camera(resultCode: Int? = null): NorrilinCameraOptions {
        val request = request()
        // Only create() is run and its result is read right away, so only a result set while
        // creating is delivered.
        val camera = Robolectric.buildActivity(NorrilinCameraActivity::class.java, request.intent).create().get()
        // A given resultCode replaces the camera's own; the scan-mode test passes 2 this way.
        shadowOf(activity).receiveResult(request.intent, resultCode ?: shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        return options(request)
    }
}
