/*
 * Reads the OS name once when the class loads and lower-cases it, so "Windows 11" sets WINDOWS;
 * each constant stays fixed for the run.
 */
package lanleren.datafile;

import java.io.File;

/**
 * Facts about the operating system this program runs on.
 */
public class CCSystem {

    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

    public static final boolean WINDOWS = OS_NAME.startsWith("windows");
    public static final boolean LINUX = OS_NAME.startsWith("linux");
    public static final String LINE_SEPARATOR = System.lineSeparator();
    public static final String USER_HOME_DESKTOP = new File(System.getProperty("user.home"), "Desktop").getPath();
}
