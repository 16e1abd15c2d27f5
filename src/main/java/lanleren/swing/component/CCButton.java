package lanleren.swing.component;

import javax.swing.JButton;

/**
 * <strong>CCButton</strong> is the library's button.
 *
 *
 */
public class CCButton extends JButton {
}
