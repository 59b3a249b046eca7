package text

import java.util.regex.Pattern

/** Holds a compiled pattern. */
class PatternHolder(val pattern: Pattern)
