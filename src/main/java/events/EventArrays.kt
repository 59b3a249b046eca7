package events

import android.util.SparseArray

/** The entries of an event array handed to the mediation SDK. */
object EventArrays {
    const val KEY_EVENT = -99999987
    const val KEY_TYPE = -99999985

    /** Puts [event] under [eventKey] and its result [type] under [typeKey]. */
    @JvmStatic
    fun putEvent(event: Int, array: SparseArray<in Any>, eventKey: Int, typeKey: Int, type: Class<*>) {
        array.put(eventKey, event)
        array.put(typeKey, type)
    }
}
