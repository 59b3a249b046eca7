// Stand-in for kotlinx-coroutines-android's main dispatcher (the served artifact keeps its
// HandlerContext internal; see shared/GUIDE.md): dispatches and delays on the main looper's Handler.
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package kotlinx.coroutines.android

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class HandlerContext(val handler: Handler) : MainCoroutineDispatcher(), Delay {
    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`(continuation, this)
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { androidx.work.impl.model.a_2(10, this, block)(it) }
    }

    companion object {
        /** Removes a delayed resume whose coroutine was cancelled. */
        @JvmStatic
        fun b(context: HandlerContext, block: `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`, cause: Throwable?) {
            context.handler.removeCallbacks(block)
        }
    }
}

/** Resumes a delayed coroutine on its dispatcher. */
class `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`(
    private val continuation: CancellableContinuation<Unit>,
    private val dispatcher: CoroutineDispatcher
) : Runnable {
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
