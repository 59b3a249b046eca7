package common

/** Two values handed on together, such as an SDK start's success flag and message. */
data class KeyValuePair<out A, out B>(val first: A, val second: B)
