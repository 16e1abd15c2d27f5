package lanleren.swing.component;

import lanleren.swing.CCSwing;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <strong>CCDialog</strong> displays dynamic message box.
 *
 *
 */
public class CCDialog extends JDialog {

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Creates new instance with default settings.
     *
     * @param frame parent frame
     * @param title title
     * @param component component
     */
    public CCDialog(Frame frame, String title, JPanel component) {
        // Modal: setVisible(true) blocks the caller until the dialog is closed.
        super(frame, true);
        _initComponent(title, component);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Renderer">
    /**
     * Initialize component.
     *
     * @param title title
     * @param component component
     */
    private void _initComponent(String title, JPanel component) {
        setResizable(false);
        // Must come before pack(), which makes the dialog displayable; setUndecorated is refused
        // after that. With no title bar, the title appears in the container border instead.
        setUndecorated(true);

        /* Content pane layout */
        GroupLayout grpDialog;
        getContentPane().setLayout(grpDialog = new GroupLayout(getContentPane()));
        GroupLayout.ParallelGroup grpDialogRenderer;
        grpDialog.setHorizontalGroup(grpDialogRenderer = grpDialog.createParallelGroup());
        GroupLayout.SequentialGroup grpSequence;
        grpDialog.setVerticalGroup(grpSequence = grpDialog.createSequentialGroup());

        /* Panel container */
        JPanel pnlContainer = new JPanel();
        pnlContainer.setBorder(BorderFactory.createTitledBorder(
                null, title, TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Verdana", Font.BOLD, 12)));
        pnlContainer.setLayout(new GroupLayout(pnlContainer));
        // The minimum is the preferred size, so the container never shrinks below its content.
        grpDialogRenderer.addComponent(pnlContainer, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        grpSequence.addComponent(pnlContainer, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);

        /* Panel component */
        CCSwing.showPanel(pnlContainer, component);

        // Packed last, after the content is added, so the dialog is sized to the content's
        // preferred size.
        pack();
    }
    // </editor-fold>
}
