package reflect

/** A reference to the type [T], given by its class. */
class TypeReference<T : Any>(val type: Class<T>) {
    fun isInstance(value: Any?): Boolean = type.isInstance(value)
}
