package metrics

import android.app.Activity

/** The display metrics of an activity: the last value read, and who observes it. */
class ActivityMetrics {
    /** Observes each new value of [holder]. */
    var observer: ((Map<String, Int>?) -> Unit)? = null
    val holder = Holder()

    inner class Holder {
        var value: Map<String, Int>? = null
            set(value) {
                field = value
                observer?.invoke(value)
            }
    }

    fun read(activity: Activity): Map<String, Int> {
        val metrics = activity.resources.displayMetrics
        return mapOf("width" to metrics.widthPixels, "height" to metrics.heightPixels, "densityDpi" to metrics.densityDpi)
    }

    fun current(): Map<String, Int>? = holder.value
}
