/*
 * Sends encoded messages to the keep-screen-on channels that GeneratedPluginRegistrant registers,
 * and checks the FLAG_KEEP_SCREEN_ON bit of the activity's window. It also covers the error lists
 * answered when there is no activity, a codec round trip, and deepEquals.
 */
import android.view.WindowManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChannelException
import unnamed.MessageCodec
import unnamed.ToggleMessage
import unnamed.WindowFlagsMessage
import unnamed.deepEquals
import unnamed.errorToList

@RunWith(RobolectricTestRunner::class)
class KeepScreenOnTest {
    /**
     * Encodes the message with MessageCodec and returns the reply decoded by the engine, or null
     * if no reply arrives before the call returns.
     */
    private fun send(engine: FlutterEngine, channel: String, message: Any?): Any? {
        var answer: Any? = null
        engine.dartExecutor.messageFromDart(channel, MessageCodec(), message) { answer = it }
        return answer
    }

    /**
     * The channel takes a one-element list holding a ToggleMessage, and success answers
     * listOf(null).
     */
    private fun toggle(engine: FlutterEngine, on: Boolean) =
        send(engine, GeneratedPluginRegistrant.TOGGLE_CHANNEL, listOf(ToggleMessage(on)))

    private fun isOn(engine: FlutterEngine) = send(engine, GeneratedPluginRegistrant.IS_ENABLED_CHANNEL, null)

    @Test
    fun toggleSetsAndClearsTheWindowFlag() {
        val dart = Dart(com.fenbevio.fkq.MainActivity::class.java)
        // Masks the window flags down to the keep-screen-on bit, so the result is 0 when the bit
        // is cleared.
        val flags = { dart.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }
        assertEquals(listOf(null), toggle(dart.engine, true))
        assertTrue(flags() != 0)
        assertEquals(listOf(null), toggle(dart.engine, false))
        assertEquals(0, flags())
    }

    @Test
    fun queryReadsTheWindowFlag() {
        val dart = Dart(com.telvafen.xvr.MainActivity::class.java)
        // Before any toggle, the query answers a WindowFlagsMessage holding false.
        assertEquals(listOf(WindowFlagsMessage(false)), isOn(dart.engine))
        toggle(dart.engine, true)
        assertEquals(listOf(WindowFlagsMessage(true)), isOn(dart.engine))
    }

    @Test
    fun withoutAnActivityBothAnswerAnErrorList() {
        // Plugins are registered on an engine that has no activity, so no window is available.
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        GeneratedPluginRegistrant.registerWith(engine)
        // The error list holds the exception class name at index 0, and at index 2 details that
        // begin with the cause and stack trace text.
        val error = toggle(engine, true) as List<*>
        assertEquals("WindowUnavailableException", error[0])
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: "))
        // The query fails differently, with a NullPointerException name.
        assertEquals("NullPointerException", (isOn(engine) as List<*>)[0])
        // A ChannelException maps straight to its code, message and details.
        assertEquals(listOf("busy", "window is busy", 3), errorToList(ChannelException("busy", "window is busy", 3)))
    }

    @Test
    fun codecRoundTripsTaggedMessagesOnRealBytes() {
        val codec = MessageCodec()
        val bytes = codec.encodeMessage(listOf(ToggleMessage(true), WindowFlagsMessage(null), mapOf("n" to 1L, "d" to 0.5)))!!
        // The mask with 0xff reads the byte unsigned, since 129 is negative as a signed byte.
        assertEquals(129, bytes.get(2).toInt() and 0xff)
        assertEquals(listOf(ToggleMessage(true), WindowFlagsMessage(null), mapOf("n" to 1L, "d" to 0.5)), codec.decodeMessage(bytes))
    }

    @Test
    fun deepEqualsComparesContentsNotIdentity() {
        // Maps compare by key regardless of insertion order, and arrays compare by contents even
        // inside lists.
        assertTrue(deepEquals(mapOf("a" to byteArrayOf(1), "b" to listOf(intArrayOf(2))), mapOf("b" to listOf(intArrayOf(2)), "a" to byteArrayOf(1))))
        assertTrue(deepEquals(arrayOf(longArrayOf(1), doubleArrayOf(2.0)), arrayOf(longArrayOf(1), doubleArrayOf(2.0))))
        assertFalse(deepEquals(listOf(1, 2), listOf(1)))
        assertFalse(deepEquals(mapOf("a" to 1), mapOf("b" to 1)))
        // A byte array and an int array holding the same number are not equal.
        assertFalse(deepEquals(byteArrayOf(1), intArrayOf(1)))
    }
}
