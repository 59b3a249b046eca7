package delegate

import kotlin.reflect.KProperty

/** A read-only property delegate. */
interface AdCallback {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any
}
