package matching

import java.util.regex.MatchResult
import java.util.regex.Matcher

/** Regex searches. */
object RegexHelper {
    /** The first match of [matcher] in [input] from index [from], or null. */
    fun find(matcher: Matcher, from: Int, input: CharSequence): MatchResult? =
        if (from <= input.length && matcher.find(from)) matcher.toMatchResult() else null
}
