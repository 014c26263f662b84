/*
 * Checks the IntRange resolved here: both bounds are inclusive, and a range whose start is above
 * its end is empty. An empty range equals EMPTY whatever its bounds, hashes to -1 and yields
 * nothing. A non-empty range prints as start..end.
 */
package app.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IntRangeTest {

    @Test
    fun containsOnlyItsBounds() {
        val range = IntRange(2, 5)
        assertTrue(range.contains(2) && range.contains(5))
        assertFalse(range.contains(1) || range.contains(6))
    }

    @Test
    fun emptyRangesAreEqualAndHashMinusOne() {
        assertTrue(IntRange(3, 1).isEmpty())
        assertEquals(IntRange.EMPTY, IntRange(9, -4))
        assertEquals(-1, IntRange(3, 1).hashCode())
        assertFalse(IntRange(3, 1).iterator().hasNext())
    }

    @Test
    fun nonEmptyRangeHashAndText() {
        // Equal ranges must hash alike; this fixes the hash value for 2..5.
        assertEquals(67, IntRange(2, 5).hashCode())
        assertEquals("2..5", IntRange(2, 5).toString())
        assertFalse(IntRange(2, 5) == IntRange(2, 6))
    }

    @Test
    fun iteratesEveryValueUpToMaxWithoutOverflow() {
        assertEquals(listOf(2, 3, 4, 5), IntRange(2, 5).toList())
        // Iteration must stop after Int.MAX_VALUE instead of wrapping to Int.MIN_VALUE and running
        // on.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
    }
}
