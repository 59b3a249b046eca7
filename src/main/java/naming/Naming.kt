package naming

/** Alternative names that an element may also be known by. */
class NamesAnnotation(private vararg val names: String) {
    fun names(): Array<out String> = names
}

/** Where names are resolved; [resolver] maps element names, when set. */
class ResolveContext(val resolver: ((String) -> String)? = null)
