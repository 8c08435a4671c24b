/*
 * Holds the picture and paints it at a scale; setImage and setScale both go through resized, which
 * announces the new preferred size (image size times scale) and repaints, so the enclosing view
 * relays out.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * The picture, painted at the editor's scale. Its preferred size is the image size times the scale.
 */
public final class DocumentModel extends JComponent {

    private BufferedImage image;
    private double scale = 1.0;

    public final void setImage(BufferedImage image) {
        this.image = image;
        resized();
    }

    public final Dimension getImageSize() {
        if (image == null) {
            // With no image both sizes, and so the preferred size, are 0 by 0.
            return new Dimension(0, 0);
        }
        return new Dimension(image.getWidth(), image.getHeight());
    }

    public final double getScale() {
        return scale;
    }

    final void setScale(double scale) {
        this.scale = scale;
        resized();
    }

    /** Fires "preferredSize", so the view resizes, then repaints. */
    private void resized() {
        // The differing old and new values make the event always fire.
        firePropertyChange("preferredSize", false, true);
        repaint();
    }

    @Override
    public final Dimension getPreferredSize() {
        Dimension size = getImageSize();
        // Each side is rounded, e.g. a 401 px wide image at scale 0.5 gives 200.5, rounded to 201.
        return new Dimension((int) Math.round(size.width * scale),
                (int) Math.round(size.height * scale));
    }

    @Override
    protected final void paintComponent(Graphics g) {
        if (image != null) {
            // A copy is scaled and then disposed, so the caller's Graphics keeps its own transform
            // and hints.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.scale(scale, scale);
            g2.drawImage(image, 0, 0, null);
            g2.dispose();
        }
    }
}
