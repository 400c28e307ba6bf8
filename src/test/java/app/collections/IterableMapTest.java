/*
 * Runs each scenario on both a LinkedIterableMap and a HashedIterableMap, the latter used through
 * the former's type. The tests check that putIfAbsent keeps the first value and that a removed and
 * re-added key moves to the end. They also check that equality follows order while the hash
 * ignores it, and how the two iterators treat entries removed or added during iteration.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class IterableMapTest {

    private static List<LinkedIterableMap<String, Integer>> maps() {
        return Arrays.asList(new LinkedIterableMap<>(), new HashedIterableMap<>());
    }

    private static LinkedIterableMap<String, Integer> fill(LinkedIterableMap<String, Integer> map, String... keys) {
        for (String key : keys) {
            // Each key maps to its first letter's place in the alphabet, so "a" gets 1 and "c"
            // gets 3.
            map.putIfAbsent(key, key.charAt(0) - 'a' + 1);
        }
        return map;
    }

    @Test
    public void keepsInsertionOrderAndTheFirstValue() {
        for (LinkedIterableMap<String, Integer> map : maps()) {
            fill(map, "c", "a", "b");
            // The existing key keeps 1, that value is returned, and 9 is discarded.
            assertEquals(Integer.valueOf(1), map.putIfAbsent("a", 9));
            assertNull(map.putIfAbsent("d", 4));
            assertEquals("[c=3, a=1, b=2, d=4]", map.toString());
            assertEquals(Integer.valueOf(1), map.remove("a"));
            assertNull(map.remove("a"));
            // The removed key comes back at the end rather than in its old place.
            assertNull(map.putIfAbsent("a", 7));
            assertEquals("[c=3, b=2, d=4, a=7]", map.toString());
            assertEquals(4, map.size);
        }
    }

    @Test
    public void equalityDependsOnOrderButTheHashDoesNot() {
        LinkedIterableMap<String, Integer> ab = fill(new LinkedIterableMap<>(), "a", "b");
        LinkedIterableMap<String, Integer> ba = fill(new HashedIterableMap<>(), "b", "a");
        assertEquals(ab, fill(new HashedIterableMap<>(), "a", "b"));
        assertNotEquals(ab, ba);
        // ab and ba differ only in order, so they are unequal yet share a hash.
        assertEquals(ab.hashCode(), ba.hashCode());
        assertNotEquals(ab, fill(new LinkedIterableMap<>(), "a"));
    }

    @Test
    public void ascendingIteratorStepsOverRemovedEntriesAndSkipsAdditions() {
        for (LinkedIterableMap<String, Integer> map : maps()) {
            fill(map, "a", "b", "c", "d");
            Iterator<Map.Entry<String, Integer>> it = map.iterator();
            List<String> seen = new ArrayList<>();
            while (it.hasNext()) {
                String key = it.next().getKey();
                seen.add(key);
                // When "a" is seen, "b" and "d" are removed and "e" is added. The plain iterator
                // steps over the removed entries and never reaches the addition, so only "a" and
                // "c" are seen.
                if (key.equals("a")) {
                    map.remove("b");
                    map.remove("d");
                    map.putIfAbsent("e", 5);
                }
            }
            assertEquals(Arrays.asList("a", "c"), seen);

            it = map.iterator();
            assertEquals("a", it.next().getKey());
            map.remove("c");
            map.remove("e");
            // This iterator was made after "e" was added, but removing "c" and "e" leaves nothing
            // after "a".
            assertEquals(false, it.hasNext());
        }
    }

    @Test
    public void iteratorWithAdditionsSeesAppendsAndStepsOverRemovals() {
        for (LinkedIterableMap<String, Integer> map : maps()) {
            fill(map, "a", "b", "c");
            Iterator<?> it = map.iteratorWithAdditions();
            List<String> seen = new ArrayList<>();
            while (it.hasNext()) {
                String key = ((Map.Entry<String, Integer>) it.next()).getKey();
                seen.add(key);
                // Removing the current entry does not stop iteration. At "b", "c" is removed and
                // "d" is appended, so "d" is seen and "c" is not.
                if (key.equals("a")) {
                    map.remove("a");
                } else if (key.equals("b")) {
                    map.remove("c");
                    map.putIfAbsent("d", 4);
                }
            }
            assertEquals(Arrays.asList("a", "b", "d"), seen);
            assertEquals("[b=2, d=4]", map.toString());
        }
    }
}
