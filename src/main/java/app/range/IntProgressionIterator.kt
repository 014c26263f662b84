/*
 * Steps from first toward end by step and returns end as the last value; for example, 1, 7 and
 * step 3 give 1, 4, 7. Once end is returned, or when first is already past end, the next nextInt
 * call throws NoSuchElementException.
 */
package app.range

class IntProgressionIterator(first: Int, val end: Int, val step: Int) : IntIterator() {

    var hasNextValue: Boolean = if (step > 0) first <= end else first >= end
    var nextValue: Int = if (hasNextValue) first else end

    override fun nextInt(): Int {
        val value = nextValue
        if (value == end) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value
    }

    override fun hasNext(): Boolean = hasNextValue
}
