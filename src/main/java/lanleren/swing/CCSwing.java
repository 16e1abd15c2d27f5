package lanleren.swing;

import lanleren.common.CCLogic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Swing helpers shared by the controls.
 */
public class CCSwing {

    /**
     * Buttons and text fields get the listener as their action listener; any other component
     * fires it as an ActionEvent when clicked.
     */
    public static void addListener(Component component, final ActionListener listener) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(listener);
        } else if (component instanceof JTextField) {
            ((JTextField) component).addActionListener(listener);
        } else {
            component.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    execute(listener, evt);
                }
            });
        }
    }

    /**
     * Runs the listener with the event: an ActionEvent as it is, any other event or null as a new
     * ActionEvent from the same source.
     */
    public static void execute(ActionListener listener, EventObject eventObject) {
        listener.actionPerformed(eventObject instanceof ActionEvent ? (ActionEvent) eventObject
                : new ActionEvent(CCLogic.isNull(eventObject) ? listener : eventObject.getSource(),
                        ActionEvent.ACTION_PERFORMED, null));
    }

    /**
     * Makes component the whole content of container, filling it.
     */
    public static void showPanel(JPanel container, JPanel component) {
        container.removeAll();
        container.setLayout(new BorderLayout());
        container.add(component, BorderLayout.CENTER);
        container.revalidate();
        container.repaint();
    }
}
