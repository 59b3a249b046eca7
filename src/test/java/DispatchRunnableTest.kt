/*
 * Checks DispatchRunnable, whose constructors mostly take an integer first that selects the work.
 * That work is running a task record's setup, moving records through a queue, resolving a callback
 * channel from stored preferences, and forwarding a value to a reply, sink, strict-mode policy or
 * JavaScript channel. A final test checks the two random sources.
 */
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.util.Util
import androidx.preference.PreferenceManager
import app.random.system.SystemRandomSource
import app.random.threadlocal.ThreadLocalRandomSource
import app.tasks.DispatchRunnable
import app.tasks.TaskInfo
import app.tasks.TaskOwner
import app.tasks.TaskQueue
import app.tasks.TaskRecord
import com.bbflight.background_downloader.u_2
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.flutter.view.FlutterCallbackInformation
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.PlayerEvent
import results.ResultHolder

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The preference key under which the callback dispatcher's raw handle is stored as a long.
     */
    private val handleKey = "com.bbflight.background_downloader.callbackDispatcherRawHandle"

    @Test
    fun recordTakesInfoAfterSetupThenRunsOnInfoSet() {
        val seen = mutableListOf<Any?>()
        lateinit var record: TaskRecord
        // The variable is lateinit because the record's own callback reads the record it belongs
        // to.
        record = TaskRecord { seen += record.info }
        val info = TaskInfo("k", null) { seen += record.info }
        // With selector 0, the record's callback runs first and sees a null info. The info is then
        // stored, and the info's callback sees it, which gives [null, info].
        DispatchRunnable(0, record, info).run()
        assertEquals(listOf(null, info), seen)
    }

    @Test
    fun completingMovesTheRecordAndRefreshesItAndEarlierOnes() {
        val refreshed = mutableListOf<TaskRecord>()
        // The queue's refresh callback records every record it refreshes.
        val queue = TaskQueue { refreshed += it }
        val earlier = TaskRecord {}
        queue.completed += earlier
        // Puts each record in pending and byKey, and its owner reports the fixed active flag.
        fun record(key: String, active: Boolean) = TaskRecord {}.also {
            it.info = TaskInfo(key, TaskOwner { active }) {}
            queue.pending += it
            queue.byKey[key] = it
        }
        val ended = record("ended", false)
        val running = record("running", true)
        // Both runs empty pending and add to completed, but only the record whose owner is
        // inactive loses its byKey entry.
        DispatchRunnable(queue, ended).run()
        DispatchRunnable(queue, running).run()
        assertTrue(queue.pending.isEmpty())
        assertEquals(setOf(earlier, ended, running), queue.completed)
        assertEquals(setOf("running"), queue.byKey.keys)
        // The record itself first, then each record completed before it.
        assertEquals(listOf(ended, earlier, running), refreshed.take(3))
        // Running "ended" refreshes ended, then earlier. Running "running" refreshes running, then
        // earlier and ended, in an order the test does not fix.
        assertEquals(setOf(earlier, ended), refreshed.drop(3).toSet())
    }

    @Test
    fun callbackChannelNeedsAStoredHandle() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val none = CompletableDeferred<MethodChannel?>()
        // With no handle stored, selector 2 completes the deferred with null.
        DispatchRunnable(2, context, none).run()
        assertNull(none.getCompleted())

        // commit writes synchronously, so the next run already reads handle 7.
        prefs.edit().putLong(handleKey, 7L).commit()
        val unknown = CompletableDeferred<MethodChannel?>()
        // A stored handle with no registered callback information still gives null.
        DispatchRunnable(2, context, unknown).run()
        assertNull(unknown.getCompleted())

        FlutterCallbackInformation.registerFromDart(7L, FlutterCallbackInformation("dispatcher", "", "main.dart"))
        val found = CompletableDeferred<MethodChannel?>()
        DispatchRunnable(2, context, found).run()
        // Once the handle is registered, the deferred completes with the channel held in u_2.b_3.
        assertSame(u_2.b_3, found.getCompleted())

        // A string under the key is read as a failure and also completes with null, not with an
        // exception.
        prefs.edit().putString(handleKey, "not a number").commit()
        val failed = CompletableDeferred<MethodChannel?>()
        DispatchRunnable(2, context, failed).run()
        assertNull(failed.getCompleted())
    }

    @Test
    fun resultReplyAndForwards() {
        val reply = Dart.Reply()
        // Selector 3 sends the list as the reply's success value.
        DispatchRunnable(3, ResultHolder(reply), arrayListOf(1, 2)).run()
        assertEquals(listOf(1, 2), reply.value)

        val events = mutableListOf<PlayerEvent>()
        val event = PlayerEvent {}
        // Selectors 10, 27 and -1 forward their second argument to the sink, the strict-mode
        // policy and the JavaScript channel respectively.
        DispatchRunnable(10, playback.PlayerEventSink { events += it }, event).run()
        assertEquals(listOf(event), events)

        val violations = mutableListOf<Violation>()
        val violation = Violation("v")
        DispatchRunnable(27, FragmentStrictMode.Policy { violations += it }, violation).run()
        assertEquals(listOf(violation), violations)

        val channel = JavaScriptChannel()
        DispatchRunnable(-1, channel, "hello").run()
        assertEquals(listOf("hello"), channel.posted)
    }

    @Test
    fun randomSourcesGiveARandomForTheCallingThread() {
        for (source in listOf(ThreadLocalRandomSource(), SystemRandomSource())) {
            val draws = (1..20).map { source.getRandom().nextLong() }
            // More than 10 distinct values among 20 draws counts as random enough.
            assertTrue(draws.toSet().size > 10)
        }
        val source = ThreadLocalRandomSource()
        val mine = source.getRandom()
        // The thread-local source gives the same Random on the same thread, and join makes sure
        // the other thread's Random is set before it is compared.
        assertSame(mine, source.getRandom())
        var other: java.util.Random? = null
        Thread { other = source.getRandom() }.apply { start(); join() }
        assertNotSame(mine, other)
    }
}
