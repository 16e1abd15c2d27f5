package lanleren.common;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Logging and message dialogs. Each log record names the class and method that called logp.
 */
public class CCMessage {

    private static final Logger LOGGER = Logger.getLogger("lanleren");

    private static void _logp(Level level, String message, Throwable throwable) {
        StackWalker.StackFrame caller = StackWalker.getInstance().walk(frames -> frames
                .filter(frame -> !frame.getClassName().equals(CCMessage.class.getName()))
                .findFirst().orElse(null));
        LOGGER.logp(level, CCLogic.isNull(caller) ? null : caller.getClassName(),
                CCLogic.isNull(caller) ? null : caller.getMethodName(), message, throwable);
    }

    public static void logp(String message) {
        _logp(Level.INFO, message, null);
    }

    /**
     * Logs the throwable and gives it back, so that a caller can write throw logp(...).
     */
    public static <T extends Throwable> T logp(T throwable) {
        _logp(Level.WARNING, throwable.toString(), throwable);
        return throwable;
    }

    /**
     * Asks a yes/no question under a warning icon and returns the JOptionPane option chosen.
     */
    public static int showYesNoWarning(String message) {
        return JOptionPane.showConfirmDialog(null, message, "Warning", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
    }

    public static String WARNING_FILE_REPLACED(File file) {
        return "\"" + file.getName() + "\" already exists. Do you want to replace it?";
    }
}
