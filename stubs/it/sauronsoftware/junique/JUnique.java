/*
 * Stand-in for JUnique, which no package registry here serves: a small working replacement holding
 * only the member the library calls. It takes an OS file lock named after the id, in the temp
 * folder, and holds it for the life of the JVM.
 */
package it.sauronsoftware.junique;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;

public class JUnique {

    private static final Map<String, FileLock> LOCKS = new HashMap<>();

    /**
     * Takes the lock named id; throws AlreadyLockedException when another process, or an earlier
     * call in this JVM, holds it.
     */
    public static synchronized void acquireLock(String id) throws AlreadyLockedException {
        if (LOCKS.containsKey(id)) {
            throw new AlreadyLockedException(id);
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "junique-" + id.replaceAll("\\W", "_") + ".lock");
        try {
            FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
            FileLock lock;
            try {
                lock = channel.tryLock();
            } catch (OverlappingFileLockException ex) {
                lock = null;
            }
            if (lock == null) {
                channel.close();
                throw new AlreadyLockedException(id);
            }
            LOCKS.put(id, lock);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
