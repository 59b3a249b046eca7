/*
 * Module whose lookup finds nothing: it returns null both when the value is not an instance of the
 * given type and when it is.
 */
package platform.module

import collections.EmptyMapHolder

import core.BaseModule

import reflect.TypeReference

import lookup.ModuleResult

class ModuleProvider : BaseModule() {
    val emptyModule = EmptyMapHolder.INSTANCE
    val primaryModule = emptyModule
    val fallbackModule = primaryModule

    override fun <T : Any> lookup(baseClass: TypeReference<in T>, value: T): ModuleResult? {
        if (!baseClass.isInstance(value)) {
            return null
        }

        // Nothing is registered, so no value has a match.
        return null
    }
}
