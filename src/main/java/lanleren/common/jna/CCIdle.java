/*
 * Polls a Swing timer and, on Windows only, turns the time since the last keyboard or mouse input
 * into whole idle seconds. It then runs the listener registered for exactly that second, or else
 * the general listener. The idle time comes from two native calls made through JNA:
 * GetLastInputInfo gives the tick of the last input and GetTickCount gives the current tick.
 * Listeners and the delay are set on one instance; start builds the timer once, and stop only
 * pauses it for a later start.
 */
package lanleren.common.jna;

import lanleren.common.CCLogic;
import lanleren.common.CCMessage;
import lanleren.datafile.CCSystem;

import com.sun.jna.Native;
import com.sun.jna.Structure;
import com.sun.jna.win32.StdCallLibrary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.Timer;

public class CCIdle {

	private ActionListener generalAction;
	private HashMap<Integer, ActionListener> idle_action = new HashMap<Integer, ActionListener>();
	/**
	 * Read only when start first builds the timer, so calling setDelay after that leaves the
	 * existing timer's interval unchanged.
	 */
	private int delay = 1000;
	private Timer timer;

	public void setGeneralActionListener(ActionListener generalAction) {
		this.generalAction = generalAction;
	}

	public void setIdleActionListener(int idleSecond, ActionListener idleAction) {
		idle_action.put(idleSecond, idleAction);
	}

	public void removeIdleActionListener(int idleSecond) {
		idle_action.remove(idleSecond);
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public boolean isRunning() {
		return CCLogic.isNotNull(timer) && timer.isRunning();
	}

	public void start() {
		if (CCLogic.isNull(timer)) {
			timer = new Timer(delay, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (CCSystem.WINDOWS) {
						// Integer division gives whole seconds: 5300 ms idle gives 5, so the
						// listener keyed 5 runs. A delay above 1000 ms can skip a second entirely
						// and never reach its listener.
						int idleSecond = getIdleTimeMillisWin32() / 1000;
						ActionListener idleAction = idle_action.get(idleSecond);
						if (CCLogic.isNotNull(idleAction)) {
							idleAction.actionPerformed(e);
						} else if (CCLogic.isNotNull(generalAction)) {
							generalAction.actionPerformed(e);
						}
					}
				}
			});
		}
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	public void stop() {
		if (CCLogic.isNotNull(timer) && timer.isRunning()) {
			timer.stop();
		}
	}

	private interface User32 extends StdCallLibrary {

		User32 INSTANCE = Native.loadLibrary("user32", User32.class);

		/**
		 * BOOL GetLastInputInfo( __inout PLASTINPUTINFO plii );
		 */
		boolean GetLastInputInfo(LASTINPUTINFO result);

		public static class LASTINPUTINFO extends Structure {

			/**
			 * Two 4-byte ints, so the structure size reported to the API is 8.
			 */
			public int cbSize = 8;
			public int dwTime;

			@Override
			protected List getFieldOrder() {
				return Arrays.asList("cbSize", "dwTime");
			}
		}

	}

	private interface Kernel32 extends StdCallLibrary {

		Kernel32 INSTANCE = Native.loadLibrary("kernel32", Kernel32.class);

		/**
		 * DWORD WINAPI GetTickCount(void);
		 */
		int GetTickCount();

	}

	private static Integer getIdleTimeMillisWin32() {
		try {
			User32.LASTINPUTINFO lastInputInfo = new User32.LASTINPUTINFO();
			User32.INSTANCE.GetLastInputInfo(lastInputInfo);
			// Millisecond difference between the current tick and the last-input tick. Any
			// exception returns 0, which looks up the listener keyed 0.
			return Kernel32.INSTANCE.GetTickCount() - lastInputInfo.dwTime;
		} catch (Exception e) {
			CCMessage.logp(e);
			return 0;
		}
	}
}
