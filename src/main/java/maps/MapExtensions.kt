package maps

/** Map lookups. */
object MapExtensions {
    /** The value of [key], which must be in [map]. */
    fun getValue(map: Map<*, *>, key: Any?): Any? {
        if (!map.containsKey(key)) throw NoSuchElementException("Key $key is missing in the map.")
        return map[key]
    }
}

/** The shared empty names map. */
object EmptyMapHolder {
    @JvmField
    val EMPTY: Map<String, Int> = emptyMap()
}
