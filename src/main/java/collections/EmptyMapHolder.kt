package collections

/** Holds the one shared empty module map. */
class EmptyMapHolder private constructor() {
    val map: Map<Any, Any> = emptyMap()

    companion object {
        @JvmField
        val INSTANCE = EmptyMapHolder()
    }
}
