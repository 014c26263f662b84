/*
 * Works out the last value the step really reaches, so that iteration and isEmpty compare against
 * a reachable end.
 */
package app.range

/**
 * The values from [start] towards [endInclusive] by [step]; [last] is the last value the step reaches.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {

    val first: Int = start

    val last: Int = when {
        // Example: for 1 to 9 by 3 the difference is mod(0 - 1, 3) = 2, so last is 9 - 2 = 7 and
        // the values are 1, 4, 7.
        step > 0 && start < endInclusive -> endInclusive - differenceModulo(endInclusive, start, step)
        step < 0 && start > endInclusive -> endInclusive + differenceModulo(start, endInclusive, -step)
        else -> endInclusive
    }

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

    private fun mod(a: Int, b: Int): Int = (a % b).let { if (it >= 0) it else it + b }
}
