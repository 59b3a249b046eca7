package app.random.threadlocal

import java.util.Random

/** A source of [Random] instances for the calling thread. */
abstract class RandomSource {
    abstract fun getRandom(): Random
}
