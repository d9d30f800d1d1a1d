/*
 * Submits twelve tasks that all block on one latch, so every task is in flight before any
 * finishes, then opens that latch and requires each listener to count down the second latch within
 * ten seconds; a lost task leaves the count above zero and the await returns false.
 */
package com.seldenia.layou.task;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskExecutorTest {

    /** A burst larger than the pool (a screen's start sends about ten) still reaches every listener. */
    @Test
    public void noTaskOfABurstIsDropped() throws Exception {
        CountDownLatch release = new CountDownLatch(1), finished = new CountDownLatch(12);
        for (int i = 0; i < 12; i++) {
            new Task2(task -> finished.countDown()) {
                @Override
                public void run() {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                    }
                    listener.onTaskFinished(this);
                }
            }.submit();
        }
        release.countDown();
        assertTrue(finished.await(10, TimeUnit.SECONDS));
    }
}
