/*
 * Holds the shared constants, the settings passed in to start a scan, the result passed back and
 * the process states reported while scanning. InitInfo travels in through BridgeService.start and
 * getInitInfo. ScanResult goes out through finishedProcessing. ProcessStates values travel inside
 * ProcessUpdatedArgs.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import android.graphics.Bitmap

class Common {
    companion object{
        val PROCESSING_FINISHED = 1
        val REQUEST_CAMERA_PHOTO = 1
        val SHARPNESS_THRESHOLD = 50
        val EXCESSIVE_SHARPNESS_THRESHOLD = 25
        val GLARE_THRESHOLD = 50
        val EXCESSIVE_GLARE_THRESHOLD = 25
    }

    enum class ScanModes {
        Basic,
        Enhanced
    }

    /**
     * Settings the caller fills in before starting a scan. Every endpoint, credential and
     * subscription defaults to null, so the caller must set each one it needs.
     */
    class InitInfo{
        var userName: String? = null
        var password: String? = null
        var assureIdEndpoint: String? = null
        var acasEndpoint: String? = null
        var facialMatchEndpoint: String? = null
        var ozoneEndpoint: String? = null
        var healthInsuranceEndpoint : String? = null
        var basicSubscription: String? = null
        var enhancedSubscription: String? = null
        var scanMode: ScanModes
        var showScanModeButton : Boolean
        /**
         * A new instance starts in Basic mode with the mode-switch button hidden.
         */
        init {
            scanMode = ScanModes.Basic
            showScanModeButton = false
        }
    }

    /**
     * The text defaults to empty rather than null, so readers can use it without a null check.
     */
    class CommonError{
        var message: String = ""
    }

    /**
     * Outcome of one scan. Every extracted field stays null unless the scan produced it, and the
     * face image is held as a Bitmap in memory.
     */
    class ScanResult{
        var success : Boolean
        var error: CommonError? = null
        var assureIdResult : String? = null
        var nameFirst: String? = null
        var nameMiddle: String? = null
        var nameLast: String? = null
        var nameSuffix: String? = null
        var dateOfBirth: String? = null
        var address: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var county: String? = null
        var zip: String? = null
        var countryShort: String? = null
        var driversLicenseNumber: String? = null
        var driversLicenseExpirationDate: String? = null
        var driversLicenseState: String? = null
        var faceImage: Bitmap? = null
        var scanMode: ScanModes

        /**
         * A new result counts as failed in Basic mode until the code that builds it sets success
         * to true.
         */
        init {
            success = false
            scanMode = ScanModes.Basic
        }
    }

    /**
     * Each state carries a readable label, which differs from the constant name where it adds
     * spaces, as in "Capturing Front".
     */
    enum class ProcessStates(val description: String) {
        None(description = "None"),
        Initializing(description = "Initializing"),
        Reinitializing(description = "Reinitializing"),
        Initialized(description = "Initialized"), // Initialised
        CapturingFront(description = "Capturing Front"), // User is taking a photo of the front of the card
        CapturingBack(description = "Capturing Back"), // User is taking a photo of the back of the card
        Rescanning(description = "Rescanning"),
        ProcessingData(description = "Processing Data"), // UI is processing the data from the scan
        PerformingCleanup(description = "Performing Cleanup"),
        PerformingReinitCleanup(description = "Performing Reinitialization Cleanup"),
        Done(description = "Done")
    }
}
