package validation

import descriptors.EnumDescriptor
import naming.ResolveContext

/** Checks a descriptor before names are resolved for it. */
object DescriptorValidator {
    /** Every element must have a name. */
    fun validate(descriptor: EnumDescriptor, context: ResolveContext) {
        for (i in 0 until descriptor.elementsCount()) {
            require(descriptor.elementName(i).isNotEmpty()) { "Element $i of $descriptor has no name" }
        }
    }
}
