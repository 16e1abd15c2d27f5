/*
 * Drives CCQuartz, which schedules CCJob subclasses by class on a cron expression and passes them
 * a map of values. One job fires every second, records what it read and unschedules itself.
 * Another job is set far in the future, so only its existence and removal are checked. The
 * scheduler is shut down once, after all tests.
 */
package lanleren.common.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.quartz.JobExecutionContext;

class CCQuartzTest {

    public static class TickJob extends CCJob {
        /**
         * Counted down once the job has run, so the test can wait on the scheduler thread; the
         * fields are volatile because that thread writes them.
         */
        static final CountDownLatch RAN = new CountDownLatch(1);
        static volatile Integer value;
        static volatile String domain;

        @Override
        public void execute(JobExecutionContext context) {
            value = getValue(context, "value");
            domain = getDomain(context);
            // The job ends its own cron schedule on its first firing.
            stop();
            RAN.countDown();
        }
    }

    public static class NeverJob extends CCJob {
        @Override
        public void execute(JobExecutionContext context) {
        }
    }

    @AfterAll
    static void shutdown() {
        assertTrue(CCQuartz.shutdown());
    }

    @Test
    void cronJobReadsItsValuesAndStopsItself() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("value", 42);
        map.put("domain", "acme");
        // The expression fires every second.
        assertTrue(CCQuartz.start(TickJob.class, map, "* * * * * ?"));
        assertTrue(TickJob.RAN.await(30, TimeUnit.SECONDS));
        assertEquals(42, TickJob.value);
        assertEquals("acme", TickJob.domain);
        // The stop() call inside the job has removed it, so the scheduler no longer has it.
        assertFalse(CCQuartz.checkExists(TickJob.class));
    }

    @Test
    void startedJobExistsUntilStopped() {
        // Scheduled so far ahead that it does not run during the test, and given no values.
        assertTrue(CCQuartz.start(NeverJob.class, null, "0 0 0 1 1 ? 2099"));
        assertTrue(CCQuartz.checkExists(NeverJob.class));
        assertTrue(CCQuartz.stop(NeverJob.class));
        assertFalse(CCQuartz.checkExists(NeverJob.class));
        // A second stop finds nothing and returns false.
        assertFalse(CCQuartz.stop(NeverJob.class));
    }
}
