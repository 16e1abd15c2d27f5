/*
 * Checks that CCUnique lets only one process hold a lock named after a frame. This JVM takes the
 * lock, then starts a second JVM on the same class path that asks for the same name. The name
 * includes this process's id, so separate runs do not share a lock.
 */
package lanleren.common.junique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CCUniqueTest {

    /**
     * The second program: it asks for the same lock and, holding it, would exit with 3.
     */
    public static class SecondHolder {
        public static void main(String[] args) {
            Frame frame = new Frame();
            frame.setName(args[0]);
            CCUnique.acquireLock(frame);
            System.exit(3);
        }
    }

    @Test
    void secondHolderOfTheFrameLockExits() throws Exception {
        String name = "lanleren-test-" + ProcessHandle.current().pid();
        Frame frame = new Frame();
        frame.setName(name);
        assertTrue(CCUnique.acquireLock(frame));

        Process second = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), SecondHolder.class.getName(), name)
                .inheritIO().start();
        // The wait is bounded, so a second process that hangs fails the test instead of blocking
        // it.
        assertTrue(second.waitFor(60, TimeUnit.SECONDS));
        // An exit value of 0, rather than the 3 that follows acquireLock in SecondHolder, shows
        // that the call ended the second process itself.
        assertEquals(0, second.exitValue());
    }
}
