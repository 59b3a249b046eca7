/*
 * Calls the starocean/integrity and starocean/security channels of two activities through the Dart
 * helper. Dart.call idles the main looper before returning, so each Reply is already filled in
 * when it is checked.
 */
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceChannelTest {
    @Test
    fun integrityAnswersDeviceQueries() {
        val dart = Dart(com.telvafen.xvr.MainActivity::class.java)
        val integrity = "starocean/integrity"
        // getPackageName answers the activity's own package, and getDeviceInfo answers four fields
        // of android.os.Build keyed by name.
        assertEquals(dart.activity.packageName, dart.call(integrity, "getPackageName").value)
        assertEquals(
            mapOf("brand" to android.os.Build.BRAND, "model" to android.os.Build.MODEL,
                "hardware" to android.os.Build.HARDWARE, "board" to android.os.Build.BOARD),
            dart.call(integrity, "getDeviceInfo").value
        )
        // Under the Robolectric device, isEmulator answers false.
        assertEquals(false, dart.call(integrity, "isEmulator").value)
        // The package has no signer under the host, which is answered as null.
        val sign = dart.call(integrity, "getSignHash")
        assertTrue(sign.answered)
        assertNull(sign.value)
        // The integrity channel does not handle enterPip.
        assertTrue(dart.call(integrity, "enterPip").notImplemented)
    }

    @Test
    fun securityAnswersNotImplementedOnBothPrograms() {
        // Both activities answer getSignHash on the security channel with notImplemented, unlike
        // the integrity channel's null.
        for (activityClass in listOf(com.fenbevio.fkq.MainActivity::class.java, com.telvafen.xvr.MainActivity::class.java)) {
            assertTrue(Dart(activityClass).call("starocean/security", "getSignHash").notImplemented)
        }
    }
}
