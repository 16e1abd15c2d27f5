package lanleren.swing;

import java.awt.Component;

/**
 * Editor helpers shared by the controls.
 */
public class CCEditor {

    public static boolean requestFocusInWindow(Component component) {
        return component.requestFocusInWindow();
    }
}
