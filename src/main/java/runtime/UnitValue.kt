package runtime

/** The one value of a callback that has nothing to return. */
class UnitValue private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField
        val INSTANCE = UnitValue()
    }
}
