package androidx.work.impl.utils

import maps.MapExtensions
import maps.EmptyMapHolder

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

/** No-argument callback that dispatches on [a] to one of several bound actions using [b_3] and [c]. */
class c(val a: Int, val b_3: Any?, val c: Any?) :
    () -> Any? {
  override fun invoke(): Any? {
    return when (a) {
      0 -> {
        CancelWorkRunnable.c(
            b_3 as WorkManagerImpl,
            c as UUID,
        )
      }

      1 -> {
        StatusRunnable.e(
            b_3 as (WorkDatabase) -> Any?,
            c as WorkDatabase,
        )
      }

      // Case 2 searches from index 0, passing c both to the matcher and as the input argument.
      2 -> {
        RegexHelper.find(
            (b_3 as PatternHolder).pattern.matcher(c as CharSequence),
            0,
            c,
        )
      }

      else -> {
            // Maps every alternative element name to its element index, rejecting names used twice
            val serializer = LinkedHashMap<String, Int>()
            val context = c as ResolveContext
            val nsh = context.resolver
            val r0 = b_3 as EnumDescriptor
            DescriptorValidator.validate(
                r0,
                context,
            )
            val elementsCount = r0.elementsCount()
            for (i in 0 until elementsCount) {
              val list26 = r0.elementAnnotations(i)
              val namesAnnotations = list26.filterIsInstance<NamesAnnotation>()
              // Only an element with exactly one names annotation contributes its names; zero or
              // several are skipped. A set resolver adds the name that it makes of the element name.
              val singleOrNull47 = if (namesAnnotations.size == 1) namesAnnotations[0] else null
              val resolvedNames = singleOrNull47?.names().orEmpty().toList() + listOfNotNull(nsh?.invoke(r0.elementName(i)))
              for (suggestedName in resolvedNames) {
                val elementKind = if (r0.kind == DescriptorKind.EnumKind.INSTANCE) {
                  "enum value"
                } else {
                  "property"
                }
                // The first element to claim a name keeps it; a name listed twice by the same
                // element also throws, naming that element on both sides.
                val currentIndex = serializer[suggestedName]
                if (currentIndex == null) {
                  serializer[suggestedName] = i
                  continue
                }
                // For example, if element 1 already holds "x" and element 3 suggests it, the
                // message names both elements.
                throw DuplicateNameException("The suggested name '" + suggestedName + "' for " + elementKind + " " + r0.elementName(i) + " is already one of the names for " + elementKind + " " + r0.elementName(MapExtensions.getValue(serializer, suggestedName) as Int) + " in " + r0)
              }
            }
            // An empty result returns the shared EMPTY holder instead of the new map.
            if (serializer.isEmpty()) EmptyMapHolder.EMPTY
            else serializer
          }
    }
  }
}
