/*
 * Checks that the Java peer classes map to managed types and record how they were built. Each
 * listener peer built with no arguments must leave a TypeManager activation naming its managed
 * type, with an empty signature. Each view peer must leave a signature that matches the
 * constructor used. An anonymous subclass of either is expected to leave no activation. The last
 * two tests cover refList and a peer set as BridgeService's listener.
 */
package mono.android

import android.content.Context
import android.util.AttributeSet
import caldetra.ResponseListener
import caldetra.ScannerControl
import com.valnevel.acuantsdkv11.droid.bridge.BridgeService
import com.valnevel.acuantsdkv11.droid.bridge.ProcessUpdatedArgs
import fenbeza.WebAuthSessionViewRenderer
import mono.com.norrilin.acuantdocumentprocessing.service.listener.DeleteListenerImplementor
import mono.com.valnevel.acuantsdkv11.droid.bridge.IBridgeServiceListenerImplementor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welvilix.CMBScannerViewCloseButton

@RunWith(RobolectricTestRunner::class)
class PeerClassesTest {
    /**
     * Class.forName runs when JUnit constructs the class, which it does for each test. So a peer
     * class that cannot be loaded fails every test here, not just the first.
     */
    private val listeners = listOf(
        "caldetra.ResponseListener",
        "mono.com.amplitude.api.DatabaseResetListenerImplementor",
        "mono.com.cognex.mobile.barcode.sdk.ReaderDevice_OnSymbologyListenerImplementor",
        "mono.com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListenerImplementor",
        "mono.com.norrilin.acuantdocumentprocessing.service.listener.DeleteListenerImplementor",
        "mono.com.norrilin.acuantdocumentprocessing.service.listener.DocumentClassificationListenerImplementor",
        "mono.com.norrilin.acuantdocumentprocessing.service.listener.GetDataListenerImplementor",
        "mono.com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListenerImplementor",
        "mono.com.norrilin.acuantimagepreparation.background.EvaluateImageListenerImplementor",
        "mono.com.norrilin.acuantimagepreparation.service.InitializationListenerImplementor",
        "mono.com.norrilin.acuantimagepreparation.service.NetworkListenerImplementor",
        "mono.com.valnevel.acuantsdkv11.droid.bridge.IBridgeServiceListenerImplementor",
        "mono.com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.CroppingTaskListenerImplementor",
        "mono.com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.NorrilinTokenServiceListenerImplementor",
        "mono.life.knowledge4.videotrimmer.interfaces.OnK4LVideoListenerImplementor",
        "mono.life.knowledge4.videotrimmer.interfaces.OnProgressVideoListenerImplementor",
        "mono.life.knowledge4.videotrimmer.interfaces.OnRangeSeekBarListenerImplementor",
        "mono.life.knowledge4.videotrimmer.interfaces.OnTrimVideoListenerImplementor"
    ).map { Class.forName(it) }

    @Test
    fun listenerPeersRegisterAndActivateTheirManagedType() {
        for (peer in listeners) {
            val managedType = Runtime.managedTypeOf(peer)
            assertNotNull(peer.name, managedType)
            // getDeclaredConstructor() with no types requires every listener peer to have a
            // no-argument constructor.
            val activation = TypeManager.activationOf(peer.getDeclaredConstructor().newInstance())
            assertEquals(managedType, activation.managedType)
            assertEquals("", activation.signature)
            assertEquals(0, activation.arguments.size)
        }
        // The test expects activationOf to give null for an instance of an anonymous subclass, not
        // the peer's activation.
        assertNull(TypeManager.activationOf(object : DeleteListenerImplementor() {}))
    }

    @Test
    fun viewPeersActivateWithTheSignatureOfTheirArguments() {
        val context: Context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().build()
        // Int::class.javaPrimitiveType is int, not Integer, so getConstructor finds the (Context,
        // AttributeSet, int) constructor.
        val types = arrayOf(Context::class.java, AttributeSet::class.java, Int::class.javaPrimitiveType)
        val context_ = "Android.Content.Context, Mono.Android"
        val attrs_ = "$context_:Android.Util.IAttributeSet, Mono.Android"
        // Signatures grow with the argument count, joined by colons. Two arguments expect
        // "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", and
        // three add ":System.Int32, mscorlib".
        val signatures = listOf(context_, attrs_, "$attrs_:System.Int32, mscorlib")
        for (view in listOf(ScannerControl::class.java, WebAuthSessionViewRenderer::class.java, CMBScannerViewCloseButton::class.java)) {
            // Pairs index 0 with count 1, 1 with 2 and 2 with 3, so each view is built through all
            // three constructors.
            for ((count, signature) in signatures.withIndex().map { (i, s) -> i + 1 to s }) {
                // copyOf(count) keeps the first count arguments; for example, count 2 gives
                // [context, attrs]. The 7 is boxed, and reflection unboxes it for the int
                // parameter.
                val arguments = arrayOf(context, attrs, 7).copyOf(count)
                val activation = TypeManager.activationOf(view.getConstructor(*types.copyOf(count)).newInstance(*arguments))
                assertEquals(Runtime.managedTypeOf(view), activation.managedType)
                assertEquals(signature, activation.signature)
                assertArrayEquals(arguments, activation.arguments)
            }
        }
        assertNull(TypeManager.activationOf(object : ScannerControl(context) {}))
    }

    @Test
    fun keepsAddedReferencesUntilCleared() {
        val peer = ResponseListener()
        val refList = ResponseListener::class.java.getDeclaredField("refList").apply { isAccessible = true }
        peer.monodroidAddReference("managed")
        assertEquals(listOf("managed"), refList.get(peer))
        peer.monodroidClearReferences()
        // Clearing must leave an empty list rather than null, since the field is compared with
        // emptyList().
        assertEquals(emptyList<Any>(), refList.get(peer))
    }

    @Test
    fun aPeerTakesItsInterfacesPlaceAndCallsItsNativeMethod() {
        // The test sets the peer as BridgeService's listener and then expects UnsatisfiedLinkError
        // from sendUpdates. That error is what shows the update reached the peer's native method.
        BridgeService.INSTANCE.initListener(IBridgeServiceListenerImplementor())
        // Only the app's runtime binds the native callbacks.
        assertThrows(UnsatisfiedLinkError::class.java) { BridgeService.INSTANCE.sendUpdates(ProcessUpdatedArgs()) }
        BridgeService.INSTANCE.stop()
    }
}
