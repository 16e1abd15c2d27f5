package lanleren.swing.component;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * <strong>CCExit</strong> is button to exit application.
 *
 *
 */
public class CCExit extends CCButton {

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Creates new instance.
     */
    public CCExit() {
        addActionListener(new ActionListener() {

            // Ends the JVM immediately, with no confirmation and regardless of other open windows.
            @Override
            public void actionPerformed(ActionEvent e) {
                // Exit application
                System.exit(0);
            }
        });
        setIcon(new ImageIcon(getClass().getResource("/lanleren/resource/icon-close-small.png")));
        // Fixed 29 px square for an icon-only button.
        setPreferredSize(new Dimension(29, 29));
        setSize(29, 29);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Setter">
    @Override
    public void setText(String text) {
        // Any text is discarded, so the button only ever shows its icon.
        super.setText(null);
    }
    // </editor-fold>
}
