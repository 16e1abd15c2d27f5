/*
 * Checks the emptiness and NaN helpers of CCLogic across the kinds of value they accept: text,
 * arrays, collections, maps, numbers and null. Coalesce returns its first non-null argument, or
 * null when there is none.
 */
package lanleren.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CCLogicTest {

    @Test
    void judgesEmptinessByKind() {
        assertFalse(CCLogic.isNotNullAndNotEmpty(""));
        assertTrue(CCLogic.isNotNullAndNotEmpty("a"));
        assertFalse(CCLogic.isNotNullAndNotEmpty(new String[0]));
        assertTrue(CCLogic.isNotNullAndNotEmpty(new String[]{"a"}));
        assertFalse(CCLogic.isNotEmpty(new ArrayList<>()));
        assertTrue(CCLogic.isNotEmpty(List.of(1)));
        assertFalse(CCLogic.isNotEmpty(new HashMap<>()));
        assertTrue(CCLogic.isNotEmpty(Map.of("k", 1)));
        // A number is not empty, even when it is zero.
        assertTrue(CCLogic.isNotEmpty(0.0));
        assertFalse(CCLogic.isNotNullAndNotEmpty(null));
        assertTrue(CCLogic.isNullOrEmpty(null));
        assertTrue(CCLogic.isNullOrEmpty(""));
    }

    @Test
    void coalescesAndSpotsInfiniteOrNaN() {
        assertEquals("b", CCLogic.coalesce(null, "b", "c"));
        assertNull(CCLogic.coalesce(null, null));
        assertTrue(CCLogic.isInfiniteOrNaN(Double.NaN));
        assertTrue(CCLogic.isInfiniteOrNaN(Float.NEGATIVE_INFINITY));
        assertFalse(CCLogic.isInfiniteOrNaN(1.0));
        // Text spelling an infinity or NaN counts, while ordinary numeric text does not.
        assertTrue(CCLogic.isInfiniteOrNaN("-Infinity"));
        assertFalse(CCLogic.isInfiniteOrNaN("1"));
    }
}
