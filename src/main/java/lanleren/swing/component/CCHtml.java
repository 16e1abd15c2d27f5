package lanleren.swing.component;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * <strong>CCHtml</strong> is html viewer.
 *
 *
 */
public class CCHtml extends JEditorPane {

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Creates new instance.
     */
    public CCHtml() {
        // Read-only viewer; the HTML kit renders content instead of showing markup.
        setEditable(false);
        setEditorKit(new HTMLEditorKit());
    }
    // </editor-fold>
}
