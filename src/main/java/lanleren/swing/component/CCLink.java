package lanleren.swing.component;

import lanleren.common.CCLogic;
import lanleren.datafile.CCFile;
import lanleren.swing.CCSwing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JLabel;

/**
 * <strong>CCLink</strong> is link label.
 *
 *
 */
public class CCLink extends JLabel {

    // <editor-fold defaultstate="collapsed" desc="Variable/Constant">
    /**
     * Link type enum.
     */
    private enum LinkType {

        /**
         * Bookmark mode.
         */
        BROWSE,
        /**
         * Shortcut mode.
         */
        OPEN,
        /**
         * Listener mode.
         */
        LISTENER,
    }
    /**
     * A new link browses; addActionListener and addMouseListener switch it to LISTENER.
     */
    private LinkType linkType = LinkType.BROWSE;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Constructor.
     */
    public CCLink() {
        super();
        __init();
    }

    /**
     * Constructor.
     *
     * @param text bookmark url or shortcut file path
     */
    public CCLink(String text) {
        super(text);
        __init();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initialisation">
    /**
     * Initialize object.
     */
    private void __init() {
        // Registered through super.addMouseListener, so the link's own handler keeps linkType.
        super.addMouseListener(new MouseAdapter() {

            /**
             * Released.
             *
             * @param evt event
             */
            @Override
            public void mouseReleased(MouseEvent evt) {
                // Null or empty text makes a click a no-op.
                if (CCLogic.isNotNullAndNotEmpty(getText())) {
                    /* Get text */
                    String text = getText().replace("<html><u>", "").replace("</u></html>", "");

                    // LISTENER mode does nothing here; the registered listeners handle the click.
                    if (LinkType.BROWSE.equals(linkType)) {
                        /* Browse bookmark */
                        CCFile.browse(text);
                    } else if (LinkType.OPEN.equals(linkType)) {
                        /* Open shortcut */
                        CCFile.open(new File(text));
                    }
                }
            }
        });
        setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        setForeground(Color.BLUE);
        // Opaque, so the label paints its own background.
        setOpaque(true);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Getter">
    /**
     * Add action listener.
     *
     * @param listener action listener
     * @return <code>CCLink</code> object
     */
    public CCLink addActionListener(ActionListener listener) {
        // Switches to LISTENER mode. A later toBookmark or toShortcut brings back browse or open
        // as well, and the listener stays registered.
        linkType = LinkType.LISTENER;
        CCSwing.addListener(this, listener);
        return this;
    }

    @Override
    public synchronized void addMouseListener(MouseListener listener) {
        super.addMouseListener(listener);
        linkType = LinkType.LISTENER;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Setter">
    @Override
    public void setText(String text) {
        // Null or empty text is stored unchanged; anything else is wrapped as underlined HTML, so
        // getText returns the wrapped form.
        super.setText(CCLogic.isNullOrEmpty(text) ? text : "<html><u>" + text + "</u></html>");
    }

    /**
     * Set to bookmark url.
     *
     * @return <code>CCLink</code> object
     */
    public CCLink toBookmark() {
        linkType = LinkType.BROWSE;
        return this;
    }

    /**
     * Set to shortcut file path.
     *
     * @return <code>CCLink</code> object
     */
    public CCLink toShortcut() {
        linkType = LinkType.OPEN;
        return this;
    }
    // </editor-fold>
}
