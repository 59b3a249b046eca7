package text

/** String building. */
object StringUtil {
    fun append(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()

    fun concat(text: String, value: Int): String = text + value
}
