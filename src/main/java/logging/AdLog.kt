package logging

import android.util.Log

/** The ad adapter's debug log. */
object AdLog {
    fun log(message: String) {
        Log.d("AdAdapter", message)
    }
}
