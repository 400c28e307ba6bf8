/*
 * Checks that Pair compares, hashes and prints by both components, nulls included. Also checks
 * that SynchronizedLazy runs its initializer exactly once when eight threads ask for the value at
 * the same moment, and that all of them receive the same result.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import org.junit.Test;

public class CommonTest {

    @Test
    public void pairsCompareAndHashByBothComponents() {
        assertEquals(new Pair<>(2, 3), new Pair<>(2, 3));
        assertNotEquals(new Pair<>(2, 3), new Pair<>(2, 4));
        assertNotEquals(new Pair<>(2, 3), new Pair<>(1, 3));
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        assertNotEquals(new Pair<>(null, 3), new Pair<>(2, 3));
        // 31 × 2 + 3 = 65, and a null first component counts as 0, so (null, 3) hashes to 3.
        assertEquals(65, new Pair<>(2, 3).hashCode());
        assertEquals(3, new Pair<>(null, 3).hashCode());
        assertEquals("(2, 3)", new Pair<>(2, 3).toString());
    }

    @Test
    public void lazyRunsItsInitializerOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(new Function0<String>() {
            @Override
            public String invoke() {
                runs.incrementAndGet();
                try {
                    // The 50 ms pause keeps the first run in progress while the other threads call
                    // getValue.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return "value";
            }
        }, null, 0);
        // Before any call to getValue, toString reports that the value is not initialized.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        // Every thread waits on the latch, so counting it down once releases all eight together.
        CountDownLatch start = new CountDownLatch(1);
        List<String> values = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread thread = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    return;
                }
                String value = lazy.getValue();
                // values is a plain ArrayList shared by the threads, so each add is synchronized.
                synchronized (values) {
                    values.add(value);
                }
            });
            thread.start();
            threads.add(thread);
        }
        start.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(1, runs.get());
        assertEquals(8, values.size());
        assertEquals(1, values.stream().distinct().count());
        // Once the value is initialized, toString shows the value itself.
        assertEquals("value", lazy.toString());
    }
}
