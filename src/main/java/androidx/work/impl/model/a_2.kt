package androidx.work.impl.model

import android.webkit.JsPromptResult

import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo

import metrics.ActivityMetrics

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.coroutines.future.FutureKt

/** Single-argument callback that dispatches on [a] to one of several bound actions using [b] and [c]. */
class a_2(val a: Int, val b: Any?, val c: Any?) :
    (Any?) -> Any? {
  /**
   * The tag a picks the action; b, c and argument are cast unchecked to the types that branch
   * expects, so a mismatch throws ClassCastException.
   */
  override fun invoke(argument: Any?): Any? {
    return when (a) {
      0 -> {
        DependencyDao_Impl.b(
            b as DependencyDao_Impl,
            c as Dependency,
            argument as SQLiteConnection,
        )
      }

      1 -> {
        PreferenceDao_Impl.c(
            b as PreferenceDao_Impl,
            c as Preference,
            argument as SQLiteConnection,
        )
      }

      2 -> {
        SystemIdInfoDao_Impl.e(
            b as SystemIdInfoDao_Impl,
            c as SystemIdInfo,
            argument as SQLiteConnection,
        )
      }

      3 -> {
        WorkNameDao_Impl.c(
            b as WorkNameDao_Impl,
            c as WorkName,
            argument as SQLiteConnection,
        )
      }

      4 -> {
        WorkProgressDao_Impl.d(
            b as WorkProgressDao_Impl,
            c as WorkProgress,
            argument as SQLiteConnection,
        )
      }

      5 -> {
        // Unlike the DAO branches, cases 5 and 6 bind a value and a String rather than the DAO
        // instance itself.
        WorkSpecDao_Impl.R(
            b as Data,
            c as String,
            argument as SQLiteConnection,
        )
      }

      6 -> {
        WorkSpecDao_Impl.d(
            b as WorkInfo.State,
            c as String,
            argument as SQLiteConnection,
        )
      }

      7 -> {
        WorkTagDao_Impl.a(
            b as WorkTagDao_Impl,
            c as WorkTag,
            argument as SQLiteConnection,
        )
      }

      8 -> {
        val eventSink = argument as EventChannel.EventSink
        val activity = (c as ActivityPluginBinding).activity
        val metrics = b as ActivityMetrics
        val value = metrics.read(activity)
        // The holder is updated before the observer check, so it stays current even when nothing
        // is emitted.
        metrics.holder.value = value
        // Emit the current value right away when nothing else is observing it
        if (metrics.observer == null) {
          eventSink.success(metrics.current())
        }
        // This branch always yields the Unit instance rather than a value from the sink.
        Unit
      }

      9 -> {
        WebChromeClientProxyApi.WebChromeClientImpl.j(
            b as WebChromeClientProxyApi.WebChromeClientImpl,
            c as JsPromptResult,
            argument as ResultCompat<Boolean?>,
        )
      }

      10 -> {
        HandlerContext.b(
            b as HandlerContext,
            c as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`,
            argument as Throwable,
        )
      }

      else -> {
        // Every a outside 0 to 10, negatives included, lands here. A deferred that completed
        // normally hands in no cause.
        FutureKt.b(
            b as CompletableFuture<*>,
            c as Deferred<*>,
            argument as Throwable?,
        )
      }
    }
  }
}
