package lanleren.common;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

/**
 * Types keys into the focused component through java.awt.Robot, as on-screen keypads need.
 */
public class CCRobot {

    private static Robot robot;

    /**
     * Types each character of text by the key code of that character, with Shift held while shift
     * is true, so "Q" types q, or Q with shift.
     */
    public static void type(String text, boolean shift) {
        for (char character : text.toCharArray()) {
            type(KeyEvent.getExtendedKeyCodeForChar(character), shift);
        }
    }

    /**
     * Presses and releases one key, with Shift held while shift is true.
     */
    public static void type(int keyCode, boolean shift) {
        try {
            if (CCLogic.isNull(robot)) {
                robot = new Robot();
            }
            if (shift) {
                robot.keyPress(KeyEvent.VK_SHIFT);
            }
            robot.keyPress(keyCode);
            robot.keyRelease(keyCode);
            if (shift) {
                robot.keyRelease(KeyEvent.VK_SHIFT);
            }
        } catch (AWTException ex) {
            CCMessage.logp(ex);
        }
    }
}
