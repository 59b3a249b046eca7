/*
 * Drives the starocean/pip channel of the two activities, which answer different method names and
 * argument keys. Button presses are simulated by broadcasting the package's PIP_CONTROL intent.
 * What each activity sends back to Dart is read with Dart.sent, in the order it was sent.
 */
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PipChannelTest {
    private val pip = "starocean/pip"

    /**
     * The broadcast is limited to the app's own package, and it carries no pip_action extra when
     * action is null.
     */
    private fun pressButton(dart: Dart, action: String?) {
        val intent = Intent("${dart.activity.packageName}.PIP_CONTROL").setPackage(dart.activity.packageName)
        if (action != null) intent.putExtra("pip_action", action)
        dart.activity.sendBroadcast(intent)
        Dart.idle()
    }

    @Test
    fun fkqServesPictureInPicture() {
        val dart = Dart(com.fenbevio.fkq.MainActivity::class.java)
        // getSupported answers false until the device declares the picture-in-picture feature.
        assertEquals(false, dart.call(pip, "getSupported").value)
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        assertEquals(true, dart.call(pip, "getSupported").value)

        // enterPip takes the aspect ratio as ratioW and ratioH, here 4:3.
        assertEquals(true, dart.call(pip, "enterPip", mapOf("ratioW" to 4, "ratioH" to 3)).value)
        assertTrue(dart.activity.isInPictureInPictureMode)
        assertEquals(true, dart.call(pip, "exitPip").value)
        assertEquals(true, dart.call(pip, "setPlaybackState", mapOf("isPlaying" to false)).value)
        // The second entry has no "action" key, and updateParams still answers true.
        val actions = listOf(mapOf("action" to "forward10s"), mapOf("title" to "skipped"))
        assertEquals(true, dart.call(pip, "updateParams", mapOf("actions" to actions)).value)
        assertTrue(dart.call(pip, "unknown").notImplemented)

        pressButton(dart, "playPause")
        // A press with no action sends nothing to Dart, so only the playPause press and the mode
        // change appear below.
        pressButton(dart, null)
        dart.activity.onPictureInPictureModeChanged(true, Configuration())
        assertEquals(
            listOf("onPipAction" to mapOf("action" to "playPause"), "onPipChanged" to mapOf("isInPip" to true)),
            dart.sent(pip)
        )
    }

    @Test
    fun leavingEntersPipOnlyAfterItWasAskedFor() {
        // fkq: enterPip itself enters at once, so only the refusal before it can be seen here.
        val fkq = Dart(com.fenbevio.fkq.MainActivity::class.java)
        // Leaving the activity without a prior request does not enter picture-in-picture.
        fkq.controller.userLeaving()
        assertFalse(fkq.activity.isInPictureInPictureMode)

        val xvr = Dart(com.telvafen.xvr.MainActivity::class.java)
        xvr.controller.userLeaving()
        assertFalse(xvr.activity.isInPictureInPictureMode)
        // After setPipEnabled with true, leaving does enter picture-in-picture.
        xvr.call(pip, "setPipEnabled", mapOf("enabled" to true))
        xvr.controller.userLeaving()
        assertTrue(xvr.activity.isInPictureInPictureMode)
    }

    @Test
    fun xvrServesPictureInPictureThroughPluginMethodHandler() {
        val dart = Dart(com.telvafen.xvr.MainActivity::class.java)
        val activity = dart.activity as com.telvafen.xvr.MainActivity
        assertEquals(true, dart.call(pip, "isPipAvailable").value)
        assertEquals(true, dart.call(pip, "setPipEnabled", mapOf("enabled" to true)).value)
        assertTrue(activity.autoEnterPip)
        // setPipEnabled without an argument turns auto-enter off.
        assertEquals(true, dart.call(pip, "setPipEnabled").value)
        assertFalse(activity.autoEnterPip)
        assertEquals(true, dart.call(pip, "updatePipPlayState", mapOf("playing" to false)).value)
        assertFalse(activity.playing)
        assertEquals(true, dart.call(pip, "enterPip", mapOf("width" to 16)).value)
        assertTrue(activity.isInPictureInPictureMode)
        // updatePipPlayState without an argument sets playing back to true.
        assertEquals(true, dart.call(pip, "updatePipPlayState").value)
        assertTrue(activity.playing)
        // A non-boolean "enabled" value gives an error reply with the code "error".
        assertEquals("error", dart.call(pip, "setPipEnabled", mapOf("enabled" to "yes")).error!![0])

        pressButton(dart, "nextEpisode")
        activity.onPictureInPictureModeChanged(false, Configuration())
        assertEquals(
            listOf("onPipAction" to mapOf("action" to "nextEpisode"), "onPipChanged" to mapOf("isInPip" to false)),
            dart.sent(pip)
        )
    }
}
