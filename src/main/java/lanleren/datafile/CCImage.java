package lanleren.datafile;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Image file helpers.
 */
public class CCImage {

    /**
     * The image held in the file, or null when the file is not a readable image.
     */
    public static BufferedImage readImage(File file) {
        try {
            return ImageIO.read(file);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * The icon to paint on the component: the icon itself without autoFit; with autoFit, scaled to
     * the larger of the component's size and preferred size, keeping the icon's aspect ratio when
     * proportion is set.
     */
    public static Icon setIcon(Component component, Icon icon, boolean autoFit, boolean proportion) {
        if (!autoFit || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            return icon;
        }
        double scaleX = (double) Math.max(component.getWidth(), component.getPreferredSize().width) / icon.getIconWidth();
        double scaleY = (double) Math.max(component.getHeight(), component.getPreferredSize().height) / icon.getIconHeight();
        if (proportion) {
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.round(icon.getIconWidth() * scaleX)),
                Math.max(1, (int) Math.round(icon.getIconHeight() * scaleY)), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.scale(scaleX, scaleY);
        icon.paintIcon(component, graphics, 0, 0);
        graphics.dispose();
        return new ImageIcon(image);
    }
}
