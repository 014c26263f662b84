/*
 * A kotlin.random.Random that keeps no state and sends each call to ThreadLocalRandom.current(),
 * so every thread draws from its own generator. Members it does not override use Random defaults
 * built on nextBits, which also goes through impl.
 */
package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

class ThreadLocalRandomSource() : Random() {
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    /**
     * Reads the calling thread's generator on every access.
     */
    val impl: java.util.Random get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    // Takes the requested number of upper bits of a random int; zero bits yield 0.
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
