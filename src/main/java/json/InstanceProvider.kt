package json

/** Makes new instances of one type. */
interface InstanceProvider {
    fun newInstance(): Any?
}

/** Creates instances of a class. */
fun interface InstanceCreator {
    fun create(type: Class<*>): Any?

    companion object {
        /** Creates through the class's no-argument constructor. */
        @JvmField
        val factory = InstanceCreator { type ->
            val constructor = type.getDeclaredConstructor()
            constructor.isAccessible = true
            constructor.newInstance()
        }
    }
}
