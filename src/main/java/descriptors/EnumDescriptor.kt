package descriptors

/** Describes the elements of an enum or a class: their names and annotations. */
class EnumDescriptor(
    val serialName: String,
    val kind: DescriptorKind,
    private val names: List<String>,
    private val annotations: List<List<Any>>
) {
    fun elementsCount(): Int = names.size

    fun elementName(index: Int): String = names[index]

    fun elementAnnotations(index: Int): List<Any> = annotations[index]

    override fun toString() = serialName
}

/** What a descriptor describes. */
sealed class DescriptorKind {
    class EnumKind private constructor() : DescriptorKind() {
        companion object {
            @JvmField
            val INSTANCE = EnumKind()
        }
    }

    class ClassKind private constructor() : DescriptorKind() {
        companion object {
            @JvmField
            val INSTANCE = ClassKind()
        }
    }
}
