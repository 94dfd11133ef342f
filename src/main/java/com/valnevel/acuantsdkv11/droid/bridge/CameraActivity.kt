/*
 * Runs a two-sided license capture from start to finish. It initializes the SDK with credentials
 * and a fetched token, opens the document camera for the front and then the back, and crops and
 * quality-checks each capture. Both sides are uploaded to one document instance, the returned
 * fields are read into a ScanResult, and the instance is deleted before the activity finishes.
 * Most steps complete in asynchronous callbacks, so the fields frontImage, backImage,
 * documentInstance and processState carry progress from one step to the next. State changes are
 * reported through updateProcessState, and every finish() call is inside deleteInstance, which
 * restarts, goes back or completes.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentCallbacks2
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.norrilin.acuantcamera.CapturedImage
import com.norrilin.acuantcamera.camera.NorrilinCameraActivity
import com.norrilin.acuantcamera.camera.NorrilinCameraOptions
import com.norrilin.acuantcamera.constant.Constants
import com.norrilin.acuantcommon.exception.NorrilinException
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.initializer.NorrilinInitializer
import com.norrilin.acuantcommon.initializer.INorrilinPackageCallback
import com.norrilin.acuantcommon.model.AuthenticationResult
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.model.Image
import com.norrilin.acuantcommon.type.CardSide
import com.norrilin.acuantdocumentprocessing.NorrilinDocumentProcessor
import com.norrilin.acuantdocumentprocessing.model.Classification
import com.norrilin.acuantdocumentprocessing.model.DeleteType
import com.norrilin.acuantdocumentprocessing.model.IDResult
import com.norrilin.acuantdocumentprocessing.model.IdData
import com.norrilin.acuantdocumentprocessing.model.IdOptions
import com.norrilin.acuantdocumentprocessing.model.ProcessingResult
import com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListener
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import com.norrilin.acuantdocumentprocessing.service.listener.GetDataListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation
import com.norrilin.acuantimagepreparation.initializer.ImageProcessorInitializer
import com.valnevel.acuantsdkv11.droid.bridge.Common.CommonError
import com.valnevel.acuantsdkv11.droid.bridge.Common.InitInfo
import com.valnevel.acuantsdkv11.droid.bridge.Common.ProcessStates
import com.valnevel.acuantsdkv11.droid.bridge.Common.ScanModes
import com.valnevel.acuantsdkv11.droid.bridge.Common.ScanResult
import com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.NorrilinTokenService
import com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.NorrilinTokenServiceListener
import com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.CroppingTask
import com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.CroppingTaskListener

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlin.concurrent.thread

/**
 * Registers itself for application lifecycle callbacks so that currentActivity follows whichever
 * activity is in front, including the camera it launches. This lets the low-memory dialog appear
 * over the camera screen instead of behind it.
 */
class CameraActivity : AppCompatActivity(), Application.ActivityLifecycleCallbacks {

    /**
     * Starts as this activity and is set back to it on restart. onTrimMemory shows its dialog on
     * this activity and checks isDestroyed before and after showing it.
     */
    private var currentActivity: Activity = this
    private var progressText: TextView? = null
    /**
     * This overlay layout is shown and hidden only by setProgress, together with the window's
     * not-touchable flag.
     */
    private var progressDialog: LinearLayout? = null
    /**
     * Holds the step in progress. Error messages embed its description, and deleteInstance reads
     * Reinitializing and PerformingReinitCleanup to decide whether to restart initialization or
     * finish.
     */
    private var processState = ProcessStates.None

    /**
     * A null frontImage means the next accepted capture is the front. onActivityResult,
     * setCapturedImage and rescan all branch on this.
     */
    private var frontImage: Image? = null
    private var backImage: Image? = null
    /**
     * Set only when the camera returns RESULT_CANCELED. It makes deleteInstance finish and call
     * goBack instead of reporting Done.
     */
    private var isCancelled = false
    /**
     * Keeps the low-memory dialog to at most one showing per run. start(true) clears it.
     */
    private var didShowLowMemoryAlert = false

    /**
     * The instance id returned by createInstance for the front side. The back upload, getData and
     * deleteInstance all use it. The code clears it only after a successful reinit cleanup.
     */
    private var documentInstance: String? = null
    private var scanResult: ScanResult? = null

    /**
     * Counts critical trim events. With maxLowMemoryWarnings at 2 and a strict greater-than test,
     * the dialog first appears on the third event.
     */
    private var lowMemoryCount = 0
    private val maxLowMemoryWarnings = 2;

    /**
     * Holds default values until initNorrilin stores the info from BridgeService. Its scanMode is
     * flipped when the camera reports a mode switch.
     */
    private var initInfo = InitInfo()

    /**
     * Sets up a title-less layout and the progress views, then starts initialization. The camera
     * is opened only later, from the initialization success callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionBar?.hide()
        setContentView(R.layout.activity_camera)
        // Paired with the unregister in onDestroy, so currentActivity tracking lasts exactly as
        // long as this activity.
        application.registerActivityLifecycleCallbacks(this)

        progressDialog = findViewById(R.id.camera_activity_progress_layout)
        progressText = findViewById(R.id.pbText)

        processState = ProcessStates.Initializing
        // The init info comes from BridgeService. A null value is handled inside initNorrilin.
        initNorrilin(BridgeService.INSTANCE.getInitInfo())
    }

    override fun onDestroy() {
        super.onDestroy()
        application.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * Back presses are ignored. The flow can be left only through the camera's cancel result or
     * the exits in deleteInstance, so cleanup of the document instance always runs.
     */
    override fun onBackPressed() {
        // Note: Do nothing here.
    }

    /**
     * Handles what the document camera returns. Only the REQUEST_CAMERA_PHOTO code used by
     * showDocumentCaptureCamera is acted on, and result codes not listed below are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Common.REQUEST_CAMERA_PHOTO) {
            when (resultCode) {
                // An image was captured
                1 -> {
                    // readFromFile returns null after reporting an exiting error if the file
                    // cannot be read. In that case nothing more happens here, because the exit
                    // path takes over.
                    val capturedImageData = readFromFile(data?.getStringExtra(Constants.NORRILIN_EXTRA_IMAGE_URL))
                    if (capturedImageData != null) {
                        // Decided before cropping because CroppingTask receives this flag.
                        // setCapturedImage later makes the same front-or-back choice from
                        // frontImage.
                        val isFrontImage = (frontImage == null)
                        setProgress(true, "Cropping...")
                        val capturedImage = BitmapFactory.decodeByteArray(capturedImageData, 0, capturedImageData.size)

                        val croppingTask =
                            CroppingTask(capturedImage, isFrontImage, object : CroppingTaskListener {
                                override fun croppingFinished(norrilinImage: Image?, isFrontImage: Boolean) {
                                    // The crop result goes into the shared CapturedImage object.
                                    // validateImage reads sharpnessScore and glareScore from that
                                    // same object.
                                    CapturedImage.norrilinImage = norrilinImage
                                    // When validation fails, validateImage has already shown a
                                    // dialog. The flow then continues from that dialog, through
                                    // either rescan or setCapturedImage.
                                    if (!validateImage(CapturedImage.norrilinImage, processState)) return
                                    setCapturedImage(CapturedImage.norrilinImage!!)
                                }
                            })

                        // Runs the crop on the thread pool executor so the decode-and-crop work
                        // stays off the UI thread.
                        croppingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)
                    }
                }

                // The scan mode was switched from the camera
                2 -> {
                    // Marking the state as Reinitializing makes deleteInstance, and later
                    // onInitializeSuccess, treat this as a restart. The credentials are then
                    // re-initialized with the other mode's subscription.
                    processState = ProcessStates.Reinitializing
                    // The toggle maps Basic to Enhanced and any other mode to Basic.
                    initInfo.scanMode =
                        if (initInfo.scanMode == ScanModes.Basic) ScanModes.Enhanced else ScanModes.Basic
                    BridgeService.INSTANCE.toggleScanMode(initInfo.scanMode)
                    // No result is passed here. If the front was already uploaded, the instance is
                    // deleted first and initNorrilin runs in the delete callback. Otherwise
                    // initNorrilin runs right away.
                    deleteInstance()
                }

                Activity.RESULT_CANCELED -> {
                    // Set before deleteInstance so that both of its branches finish and call
                    // goBack.
                    isCancelled = true
                    deleteInstance()
                }
            }
        }
    }

    /**
     * The started, created and resumed callbacks all point currentActivity at the newest activity.
     * The other callbacks leave it unchanged.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Only levels at or above TRIM_MEMORY_RUNNING_CRITICAL count. Each counted event is reported
     * as a non-exiting error, so the scan goes on. For example, events one and two only report,
     * event three also shows the dialog, and later events only report again.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            lowMemoryCount++

            val commonError = CommonError()
            commonError.message = "Error (${processState.description}): Low memory warning received (count = $lowMemoryCount)."
            updateProcessState(processState, commonError, false)

            val shouldShowLowMemoryAlert = (lowMemoryCount > maxLowMemoryWarnings && !didShowLowMemoryAlert)
            if (shouldShowLowMemoryAlert) {
                didShowLowMemoryAlert = true
                if (!currentActivity.isDestroyed) {
                    // The check is repeated inside the listener because the activity may be
                    // destroyed while the dialog is still open.
                    val clickListener = DialogInterface.OnClickListener { di, _ ->
                        if (!currentActivity.isDestroyed) {
                            currentActivity.runOnUiThread {
                                Utils.dismissDialog(di as Dialog)
                            }
                        }
                    }
                    // The dialog is posted to the UI thread because trim callbacks are not tied to
                    // a UI step of this flow. It is shown on currentActivity so it appears over
                    // the camera.
                    runOnUiThread {
                        Utils.showDialog(
                            currentActivity,
                            "License Scanner",
                            "Your device seems to be running low on system resources. It would be best to close other applications at this time.",
                            clickListener
                        )
                    }
                }
            }
        }
    }

    /**
     * A null init info is reported as an error without exiting, so the activity stays open with no
     * camera. Otherwise the info is stored before initializeNorrilinSdk reads it for credentials
     * and the scan mode.
     */
    private fun initNorrilin(initInfo: InitInfo?) {
        if (initInfo == null) {
            val commonError = CommonError()
            commonError.message = "Error (${processState.description}): Invalid login credentials provided."
            updateProcessState(processState, commonError, false)
            return
        }
        updateProcessState(processState, null as CommonError?, false)
        this.initInfo = initInfo

        initializeNorrilinSdk(object : INorrilinPackageCallback {
            override fun onInitializeSuccess() {
                // This is read before updateProcessState overwrites processState with Initialized.
                // Reading it afterwards would never detect a restart.
                val isRestart = processState == ProcessStates.Reinitializing
                updateProcessState(ProcessStates.Initialized, null as CommonError?, false)

                // start launches the camera activity, so it is posted to the UI thread.
                runOnUiThread {
                    start(isRestart)
                }
            }

            override fun onInitializeFailed(error: List<Error>) {
                // Any failure is reported with shouldExit set to true. That routes into
                // deleteInstance with isExit, which finishes instead of trying to initialize
                // again.
                if (error.size > 0) {
                    updateProcessState(processState, error.first(), true)
                } else {
                    val commonError = CommonError()
                    commonError.message = "Error (${processState}): Initialization failed."
                    updateProcessState(processState, commonError, true)
                }
            }
        })
    }

    /**
     * Posts to the UI thread so it can be called from any callback. While the overlay is visible,
     * FLAG_NOT_TOUCHABLE stops touches reaching the window. When hiding, the default empty text
     * clears the label.
     */
    private fun setProgress(visible: Boolean, text: String = "") {
        runOnUiThread {
            if (visible) {
                progressDialog?.visibility = View.VISIBLE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            } else {
                progressDialog?.visibility = View.GONE
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }

            progressText?.text = text
        }
    }

    /**
     * Order matters here. Credentials are set first, a token is fetched with them, and only then
     * is the SDK initialized with the image-processing package. Both outcomes hide the progress
     * before reaching the caller's callback. An NorrilinException from this setup hides the progress
     * and is reported without exiting.
     */
    private fun initializeNorrilinSdk(callback: INorrilinPackageCallback) {
        try {
            setProgress(true, "Initializing...")

            // The subscription follows the current scan mode, so a mode switch re-initializes the
            // credentials with the other subscription.
            val subscription =
                if (initInfo.scanMode == ScanModes.Enhanced) initInfo.enhancedSubscription else initInfo.basicSubscription
            Credential.init(
                initInfo.userName,
                initInfo.password,
                subscription,
                initInfo.facialMatchEndpoint,
                initInfo.assureIdEndpoint,
                initInfo.healthInsuranceEndpoint,
                initInfo.acasEndpoint,
                initInfo.ozoneEndpoint
            )

            // Wraps the caller's callback so that progress is hidden on both outcomes before the
            // caller sees the result.
            val initializationCallback = object : INorrilinPackageCallback {
                override fun onInitializeSuccess() {
                    setProgress(false)
                    callback.onInitializeSuccess()
                }

                override fun onInitializeFailed(error: List<Error>) {
                    setProgress(false)
                    callback.onInitializeFailed(error)
                }
            }

            val credentials = Credential.get()
            val listener = object : NorrilinTokenServiceListener {
                override fun onSuccess(token: String) {
                    // Only the image-processing package is initialized, and only once a token is
                    // available.
                    val packages = listOf(ImageProcessorInitializer())
                    NorrilinInitializer.initializeWithToken(
                        "",
                        token,
                        applicationContext,
                        packages,
                        initializationCallback
                    )
                }

                // A token failure is turned into a one-element Error list carrying the code. The
                // caller therefore handles it the same way as an SDK initialization failure.
                override fun onFail(errorCode: Int) {
                    initializationCallback.onInitializeFailed(listOf(Error(errorCode, "Error in getToken service.\nCode: $errorCode")))
                }
            }

            val service = NorrilinTokenService(credentials, listener)
            service.execute()
        } catch (exception: NorrilinException) {
            setProgress(false)
            updateProcessState(processState, exception, false)
        }
    }

    /**
     * On a restart, every per-run field is cleared so the next capture counts as the front and the
     * low-memory tracking starts over. A first call leaves the fields as they are. In both cases
     * it opens the front camera.
     */
    fun start(isRestart: Boolean = false) {
        if (isRestart) {
            currentActivity = this
            scanResult = null
            frontImage = null
            backImage = null
            lowMemoryCount = 0
            didShowLowMemoryAlert = false
        }

        showDocumentCaptureCamera(ProcessStates.CapturingFront)
    }

    /**
     * Reports the given state first, then builds the camera options. Any state other than
     * CapturingFront selects the back side. Box and auto-capture are always on, and the mode
     * button follows initInfo. The result comes back to onActivityResult.
     */
    private fun showDocumentCaptureCamera(processState: ProcessStates) {
        updateProcessState(processState, null as CommonError?, false)
        val intent = Intent(this, NorrilinCameraActivity::class.java)
        val scanMode = if (initInfo.scanMode == ScanModes.Enhanced)
            Constants.BRIDGE_SCAN_MODE_ENHANCED
        else Constants.BRIDGE_SCAN_MODE_BASIC
        val scanSide =
            if (processState == ProcessStates.CapturingFront)
                Constants.BRIDGE_SCAN_SIDE_FRONT
            else Constants.BRIDGE_SCAN_SIDE_BACK
        val builder = NorrilinCameraOptions.DocumentCameraOptionsBuilder()
        val cameraOptions = builder
            .setAllowBox(true)
            .setAutoCapture(true)
            .setScanMode(scanMode)
            .setShowScanModeButton(initInfo.showScanModeButton)
            .setScanSide(scanSide)
            .build()
        intent.putExtra(Constants.NORRILIN_EXTRA_CAMERA_OPTIONS, cameraOptions)
        startActivityForResult(intent, Common.REQUEST_CAMERA_PHOTO)
    }

    /**
     * The buffer size is the file length converted to Int, and the whole file is read with one
     * read call. A null path or any I/O failure lands in the catch, which returns null and reports
     * an exiting error.
     */
    private fun readFromFile(fileUri: String?): ByteArray? {
        var imageByteData: ByteArray?

        try {
            val file = File(fileUri)
            val size = file.length().toInt()
            imageByteData = ByteArray(size)
            val buf = BufferedInputStream(FileInputStream(file))
            buf.read(imageByteData, 0, size)
            buf.close()
        } catch (e: Exception) {
            imageByteData = null
            updateProcessState(processState, e, true)
        }

        return imageByteData
    }

    /**
     * Returns true only for an image that has a bitmap, no error other than
     * ERROR_DOCUMENT_NOT_FOUND, and scores above both thresholds. On false, the flow continues
     * from the dialog. A failed crop can only be rescanned, while a quality warning offers RESCAN
     * or KEEP, and KEEP accepts the image anyway.
     */
    private fun validateImage(croppedImage: Image?, processState: ProcessStates): Boolean {
        // One CommonError is built for either dialog and handed to rescan, so the rescan report
        // carries the reason.
        val commonError = CommonError()

        var imageError: String? = null
        // An image with error ERROR_DOCUMENT_NOT_FOUND (kept whole) still goes through the quality
        // checks below
        if (croppedImage?.image == null ||
            (croppedImage?.error != null && croppedImage?.error?.errorCode != NorrilinImagePreparation.ERROR_DOCUMENT_NOT_FOUND)
        ) {
            commonError.message =
                "${processState.description}: There was an issue while trying to scan the image, please re-scan."
            if (croppedImage?.error != null) {
                imageError = croppedImage.error?.errorDescription
            }
            if (imageError != null) {
                commonError.message =
                    "${commonError.message} ${Utils.getErrorMessage("Error: ", croppedImage?.error)}"
            }

            val clickListener = DialogInterface.OnClickListener { di, _ ->
                runOnUiThread {
                    Utils.dismissDialog(di as Dialog)
                    rescan(commonError)
                }
            }

            runOnUiThread {
                Utils.showDialog(
                    this,
                    "License Scanner",
                    "${processState.description}: There was an issue while trying to scan the image, please re-scan.",
                    clickListener
                )
            }

            return false
        }

        // A score counts as moderate when it is above the excessive threshold and at or below the
        // normal one. It counts as excessive at or below the excessive threshold. For example, a
        // score exactly equal to SHARPNESS_THRESHOLD is moderate.
        val moderateSharpness =
            (CapturedImage.sharpnessScore <= Common.SHARPNESS_THRESHOLD && CapturedImage.sharpnessScore > Common.EXCESSIVE_SHARPNESS_THRESHOLD)
        val excessiveSharpness =
            (CapturedImage.sharpnessScore <= Common.EXCESSIVE_SHARPNESS_THRESHOLD)

        val moderateGlare =
            (CapturedImage.glareScore <= Common.GLARE_THRESHOLD && CapturedImage.glareScore > Common.EXCESSIVE_GLARE_THRESHOLD)
        val excessiveGlare =
            (CapturedImage.glareScore <= Common.EXCESSIVE_GLARE_THRESHOLD)

        var message: String? = null

        // The checks run in a fixed priority: excessive blur, excessive glare, moderate blur, then
        // moderate glare. Each later check runs only while imageError is still null, so only the
        // first match is shown. For example, excessive glare together with moderate blur gives the
        // glare message.
        if (excessiveSharpness) {
            imageError =
                "${processState.description}: Blurry image detected (sharpness = ${CapturedImage.sharpnessScore})."
            message =
                "${processState.description}: Excessive blurriness was detected in the image. For best results place the license on a flat surface and and hold-steady."
        }

        if (excessiveGlare && imageError == null) {
            imageError = "${processState.description}: Glare has been detected in the image (glare = ${CapturedImage.glareScore})."
            message =
                "${processState.description}: Excessive glare was detected in the image. For best results place the license on a flat surface and stand-over to block out any glare."
        }

        if (moderateSharpness && imageError == null) {
            imageError =
                "${processState.description}: Blurry image detected (sharpness = ${CapturedImage.sharpnessScore})."
            message =
                "${processState.description}: A moderate amount of blurriness was detected in the image. For best results place the license on a flat surface and hold-steady."
        }

        if (moderateGlare && imageError == null) {
            imageError = "${processState.description}: Glare has been detected in the image (glare = ${CapturedImage.glareScore})."
            message =
                "${processState.description}: A moderate amount of glare was detected in the image. For best results place the license on a flat surface and stand-over to block out any glare."
        }

        // With no quality issue found, the caller goes straight on to setCapturedImage.
        if (imageError == null) return true

        commonError.message = imageError

        // RESCAN throws this capture away and repeats the current side through rescan.
        val positiveButtonClick = DialogInterface.OnClickListener { di, _ ->
            runOnUiThread {
                Utils.dismissDialog(di as Dialog)
                rescan(commonError)
            }
        }

        // KEEP accepts the image anyway. The non-null assertion holds because the crop check above
        // has already returned for a null image.
        val negativeButtonClick = DialogInterface.OnClickListener { di, _ ->
            runOnUiThread {
                Utils.dismissDialog(di as Dialog)
                setCapturedImage(croppedImage!!)
            }
        }

        runOnUiThread {
            Utils.showDialog(
                this,
                "License Scanner",
                message!!,
                "RESCAN",
                positiveButtonClick,
                "KEEP",
                negativeButtonClick
            )
        }

        return false
    }

    /**
     * Reported without exiting. If no front has been accepted, the whole run restarts. Otherwise
     * only the back is cleared and recaptured, keeping the uploaded front and its instance.
     */
    fun rescan(commonError: CommonError) {
        updateProcessState(ProcessStates.Rescanning, commonError, false)
        if (frontImage == null) start(true) else {
            backImage = null
            showDocumentCaptureCamera(ProcessStates.CapturingBack)
        }
    }

    /**
     * An image is the front only while frontImage is null. The front creates an instance, while
     * the back is uploaded to the instance the front created.
     */
    fun setCapturedImage(capturedImage: Image) {
        if (frontImage == null) {
            frontImage = capturedImage
            processFrontOfDocument()
        } else {
            backImage = capturedImage
            uploadBackImageOfDocument()
        }
    }

    /**
     * Both sides use the same options apart from cardSide. A creation error exits through
     * deleteInstance, and at that point no instance exists yet.
     */
    private fun processFrontOfDocument() {
        val idOptions = IdOptions()
        idOptions.cardSide = CardSide.Front
        idOptions.isHealthCard = false
        idOptions.isRetrying = false

        val idData = IdData()
        idData.image = frontImage!!.image

        setProgress(true, "Processing Front...")

        NorrilinDocumentProcessor.createInstance(idOptions, object : CreateInstanceListener {
            override fun instanceCreated(instanceId: String?, error: Error?) {
                if (error == null) {
                    // Stored before the upload so that any later exit or cleanup deletes this
                    // instance.
                    documentInstance = instanceId
                    uploadFrontImageOfDocument(instanceId!!, idData, idOptions)
                } else {
                    updateProcessState(processState, error, true)
                }
            }
        })
    }

    /**
     * A successful upload opens the back camera. A failure reports an exiting error, and the
     * stored instance is then deleted.
     */
    private fun uploadFrontImageOfDocument(
        instanceId: String,
        idData: IdData,
        idOptions: IdOptions
    ) {
        NorrilinDocumentProcessor.uploadImage(
            instanceId,
            idData,
            idOptions,
            object : UploadImageListener {
                override fun imageUploaded(error: Error?, classification: Classification?) {
                    if (error == null) {
                        showDocumentCaptureCamera(ProcessStates.CapturingBack)
                    } else {
                        updateProcessState(processState, error, true)
                    }
                }
            })
    }

    /**
     * Uploads to the instance created for the front. On success it moves to ProcessingData and
     * fetches the results.
     */
    private fun uploadBackImageOfDocument() {
        val idOptions = IdOptions()
        idOptions.cardSide = CardSide.Back
        idOptions.isHealthCard = false
        idOptions.isRetrying = false

        val idData = IdData()
        idData.image = backImage!!.image

        setProgress(true, "Processing Back...")

        NorrilinDocumentProcessor.uploadImage(
            documentInstance,
            idData,
            idOptions,
            object : UploadImageListener {
                override fun imageUploaded(error: Error?, classification: Classification?) {
                    if (error == null) {
                        updateProcessState(ProcessStates.ProcessingData, null as CommonError?, false)
                        getData()
                    } else {
                        updateProcessState(processState, error, true)
                    }
                }
            })
    }


    /**
     * A null result or one with an error is reported as Done with shouldExit set. deleteInstance
     * then runs with no result, so finishedProcessing is never called.
     */
    private fun getData() {
        setProgress(true, "Processing Data...")

        NorrilinDocumentProcessor.getData(
            documentInstance,
            false,
            object : GetDataListener {
                override fun processingResultReceived(result: ProcessingResult?) {
                    if (result == null || result.error != null) {
                        val commonError = CommonError()
                        commonError.message =
                            Utils.getErrorMessage(
                                "Error ($processState): ",
                                result?.error
                            )
                        updateProcessState(ProcessStates.Done, commonError, true)
                    } else {
                        // Each field below is looked up by its key name. find returns the first
                        // match, and a missing key leaves that field null.
                        val idResult = result as IDResult
                        val scanResult = ScanResult()

                        val dataFieldReferences = idResult.fields?.dataFieldReferences
                        // An empty field list still produces a ScanResult carrying an error,
                        // without success set, and it is handed to finishProcessing so
                        // BridgeService receives it.
                        if (dataFieldReferences == null || dataFieldReferences.size == 0) {
                            scanResult.error = CommonError()
                            scanResult.error?.message =
                                "The license could not be scanned, you may try again."

                            finishProcessing(scanResult)
                        } else {
                            scanResult.driversLicenseNumber =
                                (dataFieldReferences.find { x -> x.key == "Document Number" })?.value

                            scanResult.driversLicenseState =
                                (dataFieldReferences.find { x -> x.key == "Issuing State Code" })?.value

                            scanResult.driversLicenseExpirationDate =
                                idResult.biographic.expirationDate

                            scanResult.address =
                                (dataFieldReferences.find { x -> x.key == "Address Line 1" })?.value

                            scanResult.address2 =
                                (dataFieldReferences.find { x -> x.key == "Address Line 2" })?.value

                            scanResult.city =
                                (dataFieldReferences.find { x -> x.key == "Address City" })?.value

                            scanResult.state =
                                (dataFieldReferences.find { x -> x.key == "Address State" })?.value

                            scanResult.zip =
                                (dataFieldReferences.find { x -> x.key == "Address Postal Code" })?.value

                            scanResult.dateOfBirth = idResult.biographic.birthDate

                            scanResult.nameFirst =
                                (dataFieldReferences.find { x -> x.key == "First Name" })?.value

                            scanResult.nameMiddle =
                                (dataFieldReferences.find { x -> x.key == "Middle Name" })?.value

                            scanResult.nameLast =
                                (dataFieldReferences.find { x -> x.key == "Surname" })?.value

                            // The numeric authentication result is converted to Int and turned
                            // into its string form.
                            scanResult.assureIdResult =
                                AuthenticationResult.getString(result.result.toInt())

                            scanResult.scanMode = initInfo.scanMode

                            scanResult.success = true

                            // Only a Photo reference of type uri is used. The download runs on a
                            // new thread because it is a network request. That thread then calls
                            // finishProcessing whether the download succeeded or not, and success
                            // stays true even when an error is attached.
                            val faceImageUri =
                                (dataFieldReferences.find { x -> x.key == "Photo" && x.type == "uri" })?.value
                            if (faceImageUri != null) {
                                thread(start = true) {
                                    val bitmap = loadAssureIDImage(faceImageUri, Credential.get())
                                    if (bitmap != null) {
                                        scanResult.faceImage = bitmap
                                    } else {
                                        scanResult.error = CommonError()
                                        scanResult.error?.message =
                                            "Download Error (face image): The face image could not be downloaded."
                                    }
                                    finishProcessing(scanResult)
                                }
                            } else {
                                scanResult.error = CommonError()
                                scanResult.error?.message = "Error: Face image missing."
                                finishProcessing(scanResult)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Returns null without a request if the URL or credential is null. The request carries an
     * authorization header built from the credential, with caching off. Any exception is reported
     * without exiting and gives null, which the caller records as a download error.
     */
    fun loadAssureIDImage(url: String?, credential: Credential?): Bitmap? {
        if (url == null || credential == null) return null

        var bitmap: Bitmap? = null
        var con: HttpURLConnection? = null

        try {
            val aUrl = URL(url)
            con = aUrl.openConnection() as HttpURLConnection
            con.setRequestProperty(
                "Authorization",
                CredentialHelper.getNorrilinAuthHeader(credential)
            )
            con.useCaches = false
            con.connect()
            bitmap = BitmapFactory.decodeStream(con.inputStream)
            con.disconnect()
        } catch (e: Exception) {
            con?.disconnect()
            updateProcessState(processState, e, false)
        }

        return bitmap
    }

    /**
     * Hands the result to deleteInstance without isExit, so a completed scan goes through the
     * normal cleanup path.
     */
    fun finishProcessing(scanResult: ScanResult?) {
        deleteInstance(scanResult)
    }

    /**
     * Every exit from the flow ends here. The result is stored and the document instance is
     * deleted if one exists. The flow then reinitializes after a scan-mode switch, goes back after
     * a cancel, or reports Done, hands a non-null result to BridgeService and finishes. An exit on
     * an error never reinitializes. When called with no result, finishedProcessing is never invoked.
     */
    private fun deleteInstance(scanResult: ScanResult? = null, isExit: Boolean = false) {
        // Stored even when null, which replaces any earlier result.
        this.scanResult = scanResult

        if (documentInstance != null) {
            // PerformingReinitCleanup carries the mode switch into the delete callback. That
            // callback turns it back into Reinitializing and runs initNorrilin instead of finishing.
            processState =
                if (processState == ProcessStates.Reinitializing && !isExit) {
                    ProcessStates.PerformingReinitCleanup
                } else {
                    ProcessStates.PerformingCleanup
                }

            // Reported without exiting, so this call does not re-enter deleteInstance.
            updateProcessState(processState, null as CommonError?, false)

            NorrilinDocumentProcessor.deleteInstance(
                documentInstance,
                DeleteType.ID,
                object : DeleteListener {
                    // A failed delete becomes an error attached to the Done report. On the reinit
                    // path the instance id is kept, so a later exit tries to delete it again.
                    override fun instanceDeleted(wasDeleted: Boolean) {

                        var commonError: CommonError? = null
                        if (!wasDeleted) {
                            commonError = CommonError()
                            commonError.message =
                                "There was an exception while trying to $processState."
                        }

                        if (processState == ProcessStates.PerformingReinitCleanup) {
                            if (wasDeleted) documentInstance = null
                            processState = ProcessStates.Reinitializing
                            initNorrilin(initInfo)
                        } else {
                            if (isCancelled) {
                                finish()
                                BridgeService.INSTANCE.goBack()
                            } else {
                                setProgress(false)

                                updateProcessState(ProcessStates.Done, commonError, false)
                                // This uses the parameter, not the field. A call without a result
                                // therefore never reaches finishedProcessing.
                                if (scanResult != null) BridgeService.INSTANCE.finishedProcessing(scanResult)
                                finish()
                            }
                        }
                    }
                })
        } else {
            // With no instance, the same three outcomes happen immediately. For example,
            // cancelling on the front camera finishes the activity and calls goBack without any
            // server call.
            if (isCancelled) {
                finish()
                BridgeService.INSTANCE.goBack()
            } else {
                // isExit stops an error raised during reinitialization from starting yet another
                // initialization.
                if (processState == ProcessStates.Reinitializing && !isExit) {
                    initNorrilin(initInfo)
                } else {
                    setProgress(false)

                    updateProcessState(ProcessStates.Done, null as CommonError?, false)
                    if (scanResult != null) BridgeService.INSTANCE.finishedProcessing(scanResult)
                    finish()
                }
            }
        }
    }

    /**
     * These overloads turn an Exception, an Error or a NorrilinException into a CommonError
     * prefixed with the state description, then forward it. Callers write null as CommonError?
     * because a bare null would match all four nullable overloads.
     */
    private fun updateProcessState(
        processState: ProcessStates,
        ex: Exception?,
        shouldExit: Boolean
    ) {
        var commonError: CommonError? = null
        if (ex != null) {
            commonError = CommonError()
            commonError.message = Utils.getErrorMessage("Error (${processState.description}): ", ex)
        }

        updateProcessState(processState, commonError, shouldExit)
    }

    private fun updateProcessState(processState: ProcessStates, norrilinError: Error?, shouldExit: Boolean) {
        var commonError: CommonError? = null
        if (norrilinError != null) {
            commonError = CommonError()
            commonError.message = Utils.getErrorMessage(
                "Error (${processState.description}): ",
                norrilinError
            )
        }

        updateProcessState(processState, commonError, shouldExit)
    }

    private fun updateProcessState(
        processState: ProcessStates,
        norrilinException: NorrilinException?,
        shouldExit: Boolean
    ) {
        var commonError: CommonError? = null
        if (norrilinException != null) {
            commonError = CommonError()
            commonError.message = Utils.getErrorMessage(
                "Error (${processState.description}): ",
                norrilinException
            )
        }

        updateProcessState(processState, commonError, shouldExit)
    }

    /**
     * Stores the state, sends it to BridgeService with the error and the exit flag, and on exit
     * calls deleteInstance with isExit and no result. deleteInstance only reports with shouldExit
     * set to false, so this never loops.
     */
    private fun updateProcessState(
        processState: ProcessStates,
        commonError: CommonError?,
        shouldExit: Boolean
    ) {
        this.processState = processState
        val args = ProcessUpdatedArgs()
        args.currentState = processState
        args.error = commonError
        args.shouldExit = shouldExit
        BridgeService.INSTANCE.sendUpdates(args)
        if (shouldExit) deleteInstance(isExit = true)
    }
}
