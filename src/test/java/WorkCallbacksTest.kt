/*
 * Robolectric tests that call a_2 and c with a number and arguments, invoke what they return, and
 * check the visible effects: events in a sink, rows in an in-memory SQLite database, a cancelled
 * prompt, main-looper scheduling, regex matches, name maps and work states. For the database
 * cases, connection wraps a real SQLiteDatabase in dynamic proxies. Each prepare yields a
 * statement that collects bound values and runs the prepared SQL when stepped. That lets the
 * inserts and updates be read back with plain queries.
 */
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.webkit.JsPromptResult
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.a_2
import androidx.work.impl.utils.c
import descriptors.DescriptorKind
import descriptors.EnumDescriptor
import errors.DuplicateNameException
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.webviewflutter.ResultCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import metrics.ActivityMetrics
import naming.NamesAnnotation
import naming.ResolveContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import text.PatternHolder
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.regex.Pattern

@RunWith(RobolectricTestRunner::class)
class WorkCallbacksTest {
    /**
     * Records each success event in arrival order; errors and end of stream are dropped, so the
     * assertions see only successful events.
     */
    private class Sink : EventChannel.EventSink {
        val events = mutableListOf<Any?>()
        override fun success(event: Any?) { events += event }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
        override fun endOfStream() {}
    }

    @Test
    fun metricsAreStoredAndSentWhenNothingObservesThem() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val binding = ActivityPluginBinding { activity }
        val metrics = ActivityMetrics()
        val sink = Sink()
        // assertSame checks that invoke returns the Unit instance itself.
        assertSame(Unit, a_2(8, metrics, binding).invoke(sink))
        val value = metrics.read(activity)
        // With no observer set, the test expects exactly the value read from the activity to reach
        // the sink.
        assertEquals(listOf(value), sink.events)

        val observed = mutableListOf<Any?>()
        // Once an observer is set, the second read is expected to go to it, and the sink keeps its
        // single earlier event.
        metrics.observer = { observed += it }
        a_2(8, metrics, binding).invoke(sink)
        assertEquals(listOf(value), observed)
        assertEquals(1, sink.events.size)
    }

    /** A connection over an Android SQLite database, as Room's driver would hand one in. */
    private fun connection(db: SQLiteDatabase): SQLiteConnection = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SQLiteConnection::class.java)
    ) { _, method, args ->
        if (method.name != "prepare") return@newProxyInstance null
        // Keyed by bind index and sorted, so execSQL gets values in placeholder order whatever
        // order the binds arrive in: binds at 2 then 1 give [value1, value2]. Rebinding an index
        // replaces its value, and bindNull keeps the slot with null.
        val bound = sortedMapOf<Int, Any?>()
        // Declared inside the prepare handler, so each prepared statement has its own bound map;
        // connection methods other than prepare return null.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SQLiteStatement::class.java)) { _, m, a ->
            when (m.name) {
                "bindText", "bindLong" -> bound[a[0] as Int] = a[1]
                "bindNull" -> bound[a[0] as Int] = null
                "step" -> db.execSQL(args[0] as String, bound.values.toTypedArray())
            }
            // step reports false, meaning no row; the SQL has already run by then.
            if (m.name == "step") false else null
        }
    } as SQLiteConnection

    @Test
    fun forwardsReachTheMemberEachNames() {
        // A null path gives an in-memory database that lives until close.
        val db = SQLiteDatabase.create(null)
        // Column names match the INSERT that DependencyDao_Impl.b issues.
        db.execSQL("CREATE TABLE Dependency (work_spec_id TEXT, prerequisite_id TEXT)")
        a_2(0, DependencyDao_Impl(), Dependency("w", "p")).invoke(connection(db))
        db.rawQuery("SELECT work_spec_id, prerequisite_id FROM Dependency", null).use {
            assertTrue(it.moveToNext())
            assertEquals("w" to "p", it.getString(0) to it.getString(1))
        }
        db.execSQL("CREATE TABLE WorkSpec (id TEXT, state INTEGER, output TEXT)")
        // State 0 is ENQUEUED, the first WorkInfo.State constant, so the update to RUNNING shows
        // as a change.
        db.execSQL("INSERT INTO WorkSpec (id, state, output) VALUES ('w', 0, NULL)")
        a_2(6, WorkInfo.State.RUNNING, "w").invoke(connection(db))
        a_2(5, Data().apply { values["n"] = 1 }, "w").invoke(connection(db))
        db.rawQuery("SELECT state, output FROM WorkSpec WHERE id = 'w'", null).use {
            assertTrue(it.moveToNext())
            // RUNNING has ordinal 1. The output is expected as the map text {n=1}, not
            // Data.toString, which would give Data {n=1}.
            assertEquals(WorkInfo.State.RUNNING.ordinal to "{n=1}", it.getInt(0) to it.getString(1))
        }

        db.close()

        val prompt = JsPromptResult {}
        a_2(9, io.flutter.plugins.webviewflutter.WebChromeClientProxyApi.WebChromeClientImpl(), prompt).invoke(ResultCompat<Boolean>(false, null))
        assertTrue(org.robolectric.Shadows.shadowOf(prompt).wasCancelled())

        // A delay cancelled on the main dispatcher takes its pending resume off the looper.
        val looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper())
        val deferred = CompletableDeferred<Unit>()
        // Launching on a HandlerContext over the main looper makes the 10-second delay post a
        // delayed resume to that looper.
        val job = CoroutineScope(HandlerContext(Handler(Looper.getMainLooper()))).launch { delay(10_000) }
        Dart.idle()
        // A positive next task time shows the resume is queued; after cancel, ZERO shows it was
        // removed.
        assertTrue(looper.nextScheduledTaskTime > Duration.ZERO)
        job.cancel()
        Dart.idle()
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)

        val future = CompletableFuture<Any?>()
        // The deferred is complete before the invoke, so nothing has to wait for it.
        deferred.complete(Unit)
        a_2(-1, future, deferred).invoke(null)
        assertSame(Unit, future.get())
    }

    @Test
    fun patternFindsTheFirstMatchFromTheStart() {
        val digits = PatternHolder(Pattern.compile("[0-9]+"))
        // The greedy pattern's first match scanning from index 0 is 42; the later 7 is not
        // reached.
        assertEquals("42", (c(2, digits, "ab42cd7").invoke() as java.util.regex.MatchResult).group())
        assertNull(c(2, digits, "none").invoke())
    }

    /**
     * Elements are named e0, e1 and so on by position, and each vararg list holds one element's
     * annotations.
     */
    private fun names(kind: DescriptorKind, vararg elements: List<Any>, resolver: ((String) -> String)? = null) =
        c(3, EnumDescriptor("Color", kind, elements.indices.map { "e$it" }, elements.toList()), ResolveContext(resolver)).invoke()

    @Test
    fun alternativeNamesMapToTheirElementOrClash() {
        // Both of element 0's names map to index 0. Element 1's two separate annotations give no
        // entries, and with no resolver the enum's own element names are absent.
        assertEquals(mapOf("red" to 0, "r" to 0, "blue" to 2),
            names(DescriptorKind.EnumKind.INSTANCE, listOf(NamesAnnotation("red", "r")), listOf(NamesAnnotation("a"), NamesAnnotation("b")), listOf(NamesAnnotation("blue"))))
        // assertSame requires the shared empty-map instance; the plain string annotation on
        // element 1 adds nothing.
        assertSame(emptyMap<String, Int>(), names(DescriptorKind.ClassKind.INSTANCE, listOf(), listOf("other")))
        try {
            names(DescriptorKind.ClassKind.INSTANCE, listOf(NamesAnnotation("x")), listOf(), listOf(NamesAnnotation("x")))
            fail()
        } catch (e: DuplicateNameException) {
            // The message names the later element e2 and the earlier owner e0, and calls them
            // properties for a class kind.
            assertEquals("The suggested name 'x' for property e2 is already one of the names for property e0 in Color", e.message)
        }
        // The resolver uppercases element names, so e0 gives E0 and e1 gives E1; x also maps to 1.
        assertEquals(mapOf("E0" to 0, "x" to 1, "E1" to 1),
            names(DescriptorKind.ClassKind.INSTANCE, listOf(), listOf(NamesAnnotation("x")), resolver = { it.uppercase() }))
        try {
            names(DescriptorKind.EnumKind.INSTANCE, listOf(NamesAnnotation("E1")), listOf(), resolver = { it.uppercase() })
            fail()
        } catch (e: DuplicateNameException) {
            // Here the clash is with a resolved name: e0 suggests E1, which e1 already has, and
            // enum kind words it as enum value.
            assertEquals("The suggested name 'E1' for enum value e1 is already one of the names for enum value e0 in Color", e.message)
        }
    }

    @Test
    fun workIsCancelledByIdAndItsStatusRead() {
        val db = WorkDatabase()
        val running = UUID.randomUUID()
        val done = UUID.randomUUID()
        // states is a LinkedHashMap, so insertion order fixes the order of the list compared at
        // the end.
        db.states[running.toString()] = WorkInfo.State.RUNNING
        db.states[done.toString()] = WorkInfo.State.SUCCEEDED
        val manager = WorkManagerImpl(db)
        c(0, manager, running).invoke()
        c(0, manager, done).invoke()
        val status = { d: WorkDatabase -> d.states.values.toList() }
        // The running work is expected to become CANCELLED, while the finished SUCCEEDED work
        // keeps its state.
        assertEquals(listOf(WorkInfo.State.CANCELLED, WorkInfo.State.SUCCEEDED), c(1, status, db).invoke())
    }
}
