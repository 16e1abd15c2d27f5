/*
 * Stand-in for JUnique's exception, which no package registry here serves: thrown by the
 * replacement JUnique.acquireLock when the lock is held already.
 */
package it.sauronsoftware.junique;

public class AlreadyLockedException extends Exception {

    public AlreadyLockedException(String id) {
        super("Lock already held: " + id);
    }
}
