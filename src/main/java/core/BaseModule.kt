package core

import lookup.ModuleResult
import reflect.TypeReference

/** A provider that finds the module registered for a value of a given base type. */
abstract class BaseModule {
    abstract fun <T : Any> lookup(baseClass: TypeReference<in T>, value: T): ModuleResult?
}
