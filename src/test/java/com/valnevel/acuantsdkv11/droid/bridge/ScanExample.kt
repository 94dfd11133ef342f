/*
 * Runs one whole scan under Robolectric against a local DocumentServer and prints what the bridge
 * reports. The code fixes the order: the two fixture pictures go to the host, the bridge starts
 * with the server's account, camera() is called twice, and the test then waits until the host's
 * activity is finishing. `use` closes the server when the block ends, including when the wait
 * throws.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import com.norrilin.documentservice.DocumentServer
import com.norrilin.documentservice.ScanFixtures
import com.norrilin.documentservice.ScanFixtures.until
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The example scan (README's example command; the default test run leaves it out): the host starts
 * the bridge against the document service stand-in and the camera stand-in, and prints each state
 * update and the result.
 */
@RunWith(RobolectricTestRunner::class)
class ScanExample {
    @Test
    fun scan() {
        // These strings must match the InitInfo below. The server answers sign-in with 401 for any
        // other user name or password, and with 403 for a subscription it was not given.
        DocumentServer("user", "secret", "subscription").use { server ->
            val host = object : BridgeHost() {
                override fun processStateUpdated(updatedArgs: ProcessUpdatedArgs) {
                    super.processStateUpdated(updatedArgs)
                    println("State: ${updatedArgs.currentState.description}" + (updatedArgs.error?.let { " (${it.message})" } ?: ""))
                }

                override fun processingFinished(scanResult: Common.ScanResult) {
                    super.processingFinished(scanResult)
                    with(scanResult) {
                        println("Name: $nameFirst $nameMiddle $nameLast")
                        println("Address: $address, $address2, $city, $state $zip")
                        println("Born: $dateOfBirth; licence $driversLicenseNumber ($driversLicenseState) expires $driversLicenseExpirationDate")
                        // A result with no face image prints "face image nullxnull", because a
                        // null safe call inside a string template renders as null.
                        println("Authentication: $assureIdResult; face image ${faceImage?.width}x${faceImage?.height}")
                    }
                }
            }
            host.pictures(ScanFixtures.front(), ScanFixtures.back())
            host.start(Common.InitInfo().apply {
                userName = "user"
                password = "secret"
                basicSubscription = "subscription"
                // All three endpoints share one base address because that one server answers the
                // sign-in, document and health-card routes on the same port.
                assureIdEndpoint = server.endpoint
                acasEndpoint = server.endpoint
                healthInsuranceEndpoint = server.endpoint
            })
            host.camera()
            host.camera()
            until { host.activity.isFinishing }
        }
    }
}
