package com.beltanex.jeyvisionpro.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Category names travel through a route segment as NavArg (android.util.Base64, hence Robolectric). */
@RunWith(RobolectricTestRunner::class)
class NavArgTest {
    @Test
    fun encodesIntoOneSegmentAndBack() {
        for (name in listOf("News & Sport/HD?", "Città ★ 24", "a")) {
            val encoded = NavArg.encode(name)
            assertTrue(encoded, encoded.none { it in "/+=?&%" })
            assertEquals(name, NavArg.decode(encoded))
        }
        assertEquals("__ALL__", NavArg.encode("__ALL__"))
        assertEquals("__ALL__", NavArg.decode("__ALL__"))
    }

    @Test
    fun fallsBackToUrlDecodingThenToTheValue() {
        // Android's Base64 skips characters outside its alphabet; only a value it rejects (here 13
        // alphabet characters, a dangling 6 bits) reaches the URL decoding.
        assertEquals("News Sport+", NavArg.decode("News%20Sport%2B"))
        assertEquals("a%", NavArg.decode("a%"))
    }
}
