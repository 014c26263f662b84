/*
 * Draws 1000 times from each bounded method and expects the upper bound to be excluded:
 * nextInt(-3, 4) gives -3..3, nextLong(10, 20) gives 10..19 and nextDouble(0.5) gives [0, 0.5).
 * nextBits(3) gives 0..7, and nextBits(0) always gives 0.
 */
package app.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlin.random reads android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
class ThreadLocalRandomSourceTest {

    @Test
    fun boundedDrawsStayInBounds() {
        val random = ThreadLocalRandomSource()
        repeat(1000) {
            assertTrue(random.nextInt(-3, 4) in -3..3)
            assertTrue(random.nextLong(10L, 20L) in 10L..19L)
            assertTrue(random.nextDouble(0.5).let { it >= 0.0 && it < 0.5 })
            assertTrue(random.nextBits(3) in 0..7)
        }
        assertEquals(0, random.nextBits(0))
    }
}
