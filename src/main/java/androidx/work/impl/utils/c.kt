package androidx.work.impl.utils

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl

import matching.RegexHelper

import text.PatternHolder

import java.util.UUID

import descriptors.EnumDescriptor
import descriptors.DescriptorKind

import errors.DuplicateNameException

import naming.NamesAnnotation
import naming.ResolveContext

import validation.DescriptorValidator

/** No-argument callback that dispatches on [a] to one of several bound actions using [b] and [c]. */
class c(val a: Int, val b: Any?, val c: Any?) :
    () -> Any? {
  override fun invoke(): Any? {
    return when (a) {
      0 -> {
        CancelWorkRunnable.c(
            b as WorkManagerImpl,
            c as UUID,
        )
      }

      1 -> {
        StatusRunnable.e(
            b as (WorkDatabase) -> Any?,
            c as WorkDatabase,
        )
      }

      // Case 2 searches from index 0, passing c both to the matcher and as the input argument.
      2 -> {
        RegexHelper.find(
            (b as PatternHolder).pattern.matcher(c as CharSequence),
            0,
            c,
        )
      }

      else -> {
            // Maps every alternative element name to its element index, rejecting names used twice
            val indexByName = LinkedHashMap<String, Int>()
            val context = c as ResolveContext
            val resolver = context.resolver
            val descriptor = b as EnumDescriptor
            DescriptorValidator.validate(
                descriptor,
                context,
            )
            val elementsCount = descriptor.elementsCount()
            for (i in 0 until elementsCount) {
              val annotations = descriptor.elementAnnotations(i)
              val namesAnnotations = annotations.filterIsInstance<NamesAnnotation>()
              // Only an element with exactly one names annotation contributes its names; zero or
              // several are skipped. A set resolver adds the name that it makes of the element name.
              val namesAnnotation = if (namesAnnotations.size == 1) namesAnnotations[0] else null
              val resolvedNames = namesAnnotation?.names().orEmpty().toList() + listOfNotNull(resolver?.invoke(descriptor.elementName(i)))
              for (suggestedName in resolvedNames) {
                val elementKind = if (descriptor.kind == DescriptorKind.EnumKind.INSTANCE) {
                  "enum value"
                } else {
                  "property"
                }
                // The first element to claim a name keeps it; a name listed twice by the same
                // element also throws, naming that element on both sides.
                val currentIndex = indexByName[suggestedName]
                if (currentIndex == null) {
                  indexByName[suggestedName] = i
                  continue
                }
                // For example, if element 1 already holds "x" and element 3 suggests it, the
                // message names both elements.
                throw DuplicateNameException("The suggested name '" + suggestedName + "' for " + elementKind + " " + descriptor.elementName(i) + " is already one of the names for " + elementKind + " " + descriptor.elementName(indexByName.getValue(suggestedName)) + " in " + descriptor)
              }
            }
            // An empty result returns the shared EMPTY holder instead of the new map.
            if (indexByName.isEmpty()) emptyMap()
            else indexByName
          }
    }
  }
}
