package lanleren.swing.component;

import lanleren.common.CCConfig;
import lanleren.common.CCLogic;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * <strong>CCImage</strong> displays an image and can act as file chooser
 * preview panel.
 *
 *
 */
public class CCImage extends JPanel implements PropertyChangeListener {

    // <editor-fold defaultstate="collapsed" desc="Variable/Constant">
    private byte[] byteA;
    /**
     * byteA changes only through setIcon(byte[]). The other setIcon overloads replace the icon but
     * leave the last array returned by getByteA.
     */
    private Icon icon;
    private boolean iconAutoFit = false;
    private boolean iconProportion = false;
    private JFileChooser fileChooser;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Create new instance
     *
     */
    public CCImage() {
    }

    /**
     * Create new instance with file chooser preview panel.
     *
     * @param fileChooser file chooser
     */
    public CCImage(JFileChooser fileChooser) {
        this.fileChooser = fileChooser;
        _initFileChooser();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Renderer">
    /**
     * Initialize file chooser and add property change.
     */
    private void _initFileChooser() {
        setIconAutoFit(true);
        setIconProportion(true);
        // Square preview: the maximum thumbnail height is used for both width and height.
        setPreferredSize(new Dimension(CCConfig.IMG_THUMBNAIL_MAX_HEIGHT, CCConfig.IMG_THUMBNAIL_MAX_HEIGHT));
        // Hidden until the chooser selects a file that reads as an image.
        setVisible(false);
        fileChooser.addPropertyChangeListener(this);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Getter">
    /**
     * Returns byte array.
     *
     * @return byte array
     */
    public byte[] getByteA() {
        return byteA;
    }

    /**
     * Returns icon.
     *
     * @return icon
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * Set icon.
     *
     * @param icon icon
     */
    public void setIcon(Icon icon) {
        // Does not repaint; callers must call repaint, as propertyChange does.
        this.icon = icon;
    }

    /**
     * Set icon.
     *
     * @param filename full file name
     */
    public void setIcon(String filename) {
        // A null name clears the icon, and paintComponent then paints only the background.
        setIcon(CCLogic.isNull(filename) ? null : new ImageIcon(filename));
    }

    /**
     * Set icon.
     *
     * @param url URL
     */
    public void setIcon(URL url) {
        setIcon(CCLogic.isNull(url) ? null : new ImageIcon(url));
    }

    /**
     * Set icon.
     *
     * @param byteA byte array
     */
    public void setIcon(byte[] byteA) {
        this.byteA = byteA;
        setIcon(CCLogic.isNull(byteA) ? null : new ImageIcon(byteA));
    }

    /**
     * Returns icon auto fit.
     *
     * @return <code>true</code> if icon auto fit to component, otherwise
     * <code>false</code>
     */
    public boolean isIconAutoFit() {
        return iconAutoFit;
    }

    /**
     * Set icon auto fit.
     *
     * @param iconAutoFit icon auto fit to component,
     */
    public void setIconAutoFit(boolean iconAutoFit) {
        this.iconAutoFit = iconAutoFit;
    }

    /**
     * Returns icon proportion.
     *
     * @return <code>true</code> if icon proportion, otherwise <code>false</code>
     */
    public boolean isIconProportion() {
        return iconProportion;
    }

    /**
     * Set icon proportion.
     *
     * @param iconProportion icon proportion
     */
    public void setIconProportion(boolean iconProportion) {
        this.iconProportion = iconProportion;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Renderer">
    @Override
    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        if (CCLogic.isNotNull(getIcon())) {
            // Fully qualified because this class shares the simple name CCImage.
            Icon tempIcon = lanleren.datafile.CCImage.setIcon(
                    this, getIcon(), isIconAutoFit(), isIconProportion());
            // When proportional, the icon is centred over the larger of actual and preferred size.
            // Example: width 200, icon 150 gives x = (200 - 150) / 2 = 25. Otherwise it is drawn
            // at the top-left corner.
            tempIcon.paintIcon(this, graphics,
                    isIconProportion() ? ((Math.max(getWidth(), getPreferredSize().width) - tempIcon.getIconWidth()) / 2) : 0,
                    isIconProportion() ? ((Math.max(getHeight(), getPreferredSize().height) - tempIcon.getIconHeight()) / 2) : 0);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Every chooser property change rereads the selected file; events are ignored until a file
        // is selected.
        if (CCLogic.isNotNull(fileChooser) && CCLogic.isNotNull(fileChooser.getSelectedFile())) {
            boolean isVisible = CCLogic.isNotNull(
                    lanleren.datafile.CCImage.readImage(fileChooser.getSelectedFile()));

            // An unreadable file hides the panel but keeps the previous icon.
            if (isVisible) {
                setIcon(fileChooser.getSelectedFile().getPath());
                repaint();
            }

            setVisible(isVisible);
        }
    }
    // </editor-fold>
}
