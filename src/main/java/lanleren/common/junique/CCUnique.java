/*
 * Takes a JUnique lock named after the frame's name, so only one process holds it; if another
 * process already holds it, logs the error and exits the JVM with status 0.
 */
package lanleren.common.junique;

import lanleren.common.CCMessage;

import it.sauronsoftware.junique.AlreadyLockedException;
import it.sauronsoftware.junique.JUnique;

import java.awt.Frame;

public class CCUnique {

	public static boolean acquireLock(Frame frame) {
		boolean acquireLock = false;
		try {
			JUnique.acquireLock(frame.getName());
			acquireLock = true;
		} catch (AlreadyLockedException ex) {
			CCMessage.logp(ex);
			System.exit(0);
			acquireLock = false;
		}
		return acquireLock;
	}
}
