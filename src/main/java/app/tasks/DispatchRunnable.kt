/*
 * Runs one deferred action chosen by an integer code. It casts the untyped target and payload to
 * the types that action expects, so a pair of the wrong type throws ClassCastException when run()
 * executes. Codes 0 and 1 keep task bookkeeping: 0 attaches a TaskInfo to a TaskRecord, and 1
 * moves a record from a TaskQueue's pending set to its completed set under the queue's lock. Code
 * 2 starts a background FlutterEngine from a stored callback handle and completes a deferred with
 * a MethodChannel or null. The other codes hand the pair to static helpers in AndroidX, Flutter
 * and library classes, and unknown codes go to JavaScriptChannel.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.preference.PreferenceManager
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.TransactionExecutor
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable

import com.bbflight.background_downloader.u_2

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.flutter.view.FlutterCallbackInformation

import java.util.ArrayList
import java.util.HashSet
import java.util.UUID

import kotlinx.coroutines.CompletableDeferred

import playback.PlayerEvent
import playback.PlayerEventSink
import results.ResultHolder

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] and [payload].
 */
class DispatchRunnable(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Builds code 1 with the arguments swapped. The record becomes target and the queue becomes
     * payload, which is the order branch 1 casts them back in.
     */
    constructor(queue: TaskQueue, record: TaskRecord) : this(1, record, queue)
    override fun run() {
        when (opcode) {
            0 -> {
                val taskRecord = target as TaskRecord
                val taskInfo = payload as TaskInfo
                // The setup runs before the record holds the info, and onInfoSet runs only after
                // the assignment, so that hook already sees the new info on the record.
                taskInfo.setup.run()
                taskRecord.info = taskInfo
                taskRecord.onInfoSet.run()
            }

            1 -> {
                val queue = payload as TaskQueue
                val record = target as TaskRecord
                // Locking the queue keeps the pending, completed and byKey updates and the
                // refreshes in one step for any other code that also locks this queue.
                synchronized(queue) {
                    // The snapshot is taken before the record is added, so the loop below
                    // refreshes only records that were already completed. Iterating the copy
                    // rather than the live set keeps the loop unaffected by any change to
                    // completed during refresh.
                    val copy: MutableSet<TaskRecord> = HashSet(queue.completed)
                    queue.pending.remove(record)
                    queue.completed.add(record)
                    // The key mapping is kept only while the info has an owner whose task is still
                    // active. Example: an info whose owner's task is no longer active fails the
                    // check, so its key is removed from byKey. An active owner leaves byKey as it
                    // was.
                    if (record.info == null || record.info!!.owner == null || !record.info!!.owner!!.`val$task`.isActive()) {
                        // When info is null, key() yields null, so a record without info removes
                        // nothing.
                        if (record.info?.key() != null) {
                            queue.byKey.remove(record.info?.key())
                        }
                    }
                    // The new record is refreshed first, and then each record that was completed
                    // before it.
                    queue.refresh(record)
                    for (completedRecord in copy) {
                        queue.refresh(completedRecord)
                    }
                }
            }

            2 -> {
                val context = target as Context
                // The cast is unchecked, so the deferred's type argument is not verified here.
                val deferred = payload as CompletableDeferred<MethodChannel?>
                try {
                    val rawHandle = PreferenceManager.getDefaultSharedPreferences(context)
                        .getLong("com.bbflight.background_downloader.callbackDispatcherRawHandle", -1L)
                    // -1 is the default returned when no handle was stored, so it marks a missing
                    // registration rather than a real handle. Without a registered dispatcher the
                    // deferred completes with null, as on an exception below.
                    if (rawHandle == -1L) {
                        Log.w(
                            "Callbacks",
                            "getMethodChannel without registered callbackDispatcherRawHandle"
                        )
                        deferred.complete(null)
                    } else {
                        // The engine is created before the lookup, which is why the failure branch
                        // below destroys it instead of leaving it running without a callback.
                        val flutterEngine = FlutterEngine(context, null, false)
                        val callbackInformation =
                            FlutterCallbackInformation.lookupCallbackInformation(rawHandle)
                        if (callbackInformation == null) {
                            Log.w(
                                "Callbacks",
                                "invokeOnStartCallback failed to find callbackDispatcher"
                            )
                            flutterEngine.destroy()
                            deferred.complete(null)
                        } else {
                            // The stored callback is run from the app bundle before the channel is
                            // created on the same engine's messenger.
                            flutterEngine.dartExecutor.executeDartCallback(
                                DartExecutor.DartCallback(
                                    context.assets,
                                    FlutterInjector.instance().flutterLoader()
                                        .findAppBundlePath(), callbackInformation
                                )
                            )
                            // The channel is stored in the shared static field as well as being
                            // sent through the deferred, so later code reading that field gets
                            // this same instance.
                            u_2.b_3 = MethodChannel(
                                flutterEngine.dartExecutor.binaryMessenger,
                                "com.bbflight.background_downloader.callbacks"
                            )
                            deferred.complete(u_2.b_3)
                        }
                    }
                } catch (exception: Exception) {
                    // Every path through this branch completes the deferred, with null on failure,
                    // so a caller awaiting it gets an answer rather than waiting.
                    Log.e("Callbacks", "Error creating MethodChannel", exception)
                    deferred.complete(null)
                }
            }

            // A null payload is passed through as a null success result.
            3 -> (target as ResultHolder).result.success(payload as ArrayList<*>?)
            4 -> TrustedWebActivityServiceConnectionPool.a(
                target as TrustedWebActivityServiceConnectionPool?,
                payload as Uri?
            )

            5 -> ViewTransition.a(target as ViewTransition?, payload as Array<View>?)
            6 -> ResourcesCompat.FontCallback.a(
                target as ResourcesCompat.FontCallback?,
                payload as Typeface?
            )

            7 -> DispatchQueue.a(target as DispatchQueue?, payload as Runnable?)
            8 -> SimpleBasePlayer.p(target as SimpleBasePlayer?, payload as PlayerEvent?)
            9 -> NetworkTypeObserver.a(
                target as NetworkTypeObserver?,
                payload as NetworkTypeObserver.Listener?
            )

            // Unlike the neighbouring codes, the owner of the helper and the target's type differ
            // here: the target is a PlayerEventSink.
            10 -> Util.b(target as PlayerEventSink?, payload as PlayerEvent?)

            11 -> AudioRendererEventListener.EventDispatcher.l(
                target as AudioRendererEventListener.EventDispatcher?,
                payload as String?
            )

            12 -> DefaultAudioSink.b(
                target as AudioSink.Listener?,
                payload as AudioSink.AudioTrackConfig?
            )

            13 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView?, payload as SurfaceTexture?)
            14 -> ProfileInstallerInitializer.a(
                target as ProfileInstallerInitializer?,
                payload as Context?
            )

            // The argument order is reversed compared with most codes: the Runnable is the target
            // and the executor is the payload.
            15 -> TransactionExecutor.a(target as Runnable?, payload as TransactionExecutor?)
            16 -> WebViewCompat.d(
                target as WebViewCompat.WebViewStartUpCallback?,
                payload as WebViewStartUpResult?
            )

            17 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper?,
                payload as ArrayList<*>?
            )

            18 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?,
                payload as WindowLayoutInfo?
            )

            19 -> TimeLimiter.a(target as TimeLimiter?, payload as StartStopToken?)
            // Here the target is a list and the tracker is the payload.
            20 -> ConstraintTracker.a(
                target as List<*>?,
                payload as ConstraintTracker<*>?
            )

            21 -> CancelWorkRunnable.d(
                target as WorkManagerImpl?,
                payload as UUID?
            )

            // Unlike code 21, the target is the database and WorkManagerImpl is the payload.
            22 -> CancelWorkRunnable.f(
                target as WorkDatabase?,
                payload as WorkManagerImpl?
            )

            23 -> com.sigmob.sdk.base.utils.r_2.b(target as ViewGroup?, payload as View?)
            24 -> com.sigmob.sdk.mraid.h_2.j(target as com.sigmob.sdk.mraid.h_2?, payload as Context?)
            25 -> com.sigmob.sdk.videoAd.j_2.b0(target as com.sigmob.sdk.videoAd.j_2?, payload as Bitmap?)
            26 -> com.sigmob.sdk.videoplayer.j_2.t(target as com.sigmob.sdk.videoplayer.j_2?, payload as MediaPlayer?)
            27 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy?, payload as Violation?)
            // Unlike code 27, the target is a String rather than a policy.
            28 -> FragmentStrictMode.a(target as String?, payload as Violation?)
            else -> JavaScriptChannel.a(target as JavaScriptChannel?, payload as String?)
        }
    }
}
