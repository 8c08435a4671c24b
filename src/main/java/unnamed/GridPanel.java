package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

/**
 * Transparent grid drawn over a DocumentModel. It reports the canvas's size as its own.
 */
public final class GridPanel extends JPanel {

    private DocumentModel canvas;
    private Color gridColor = Color.blue;
    /**
     * Spacings are in image units. Each ratio is the image dimension divided by its spacing, so a
     * ratio of 10 on a 500 px wide image means spacing 50.
     */
    private double spacingX, spacingY, ratioY, ratioX;
    private boolean snap;
    private double minSpacing;

    public GridPanel(DocumentModel canvas) {
        this.canvas = canvas;

        setOpaque(false);
        snap = true;
        // Spacing never falls below 1.0, which keeps it positive.
        minSpacing = 1.0;
        // snap is already true, so this also sets spacingY. A 500x300 image gets spacing 50 on
        // both axes, ratioX 10 and ratioY 6. Without snap, spacingY would stay 0.
        setRatioX(10);
        setVisible(false);
    }

    protected final void paintComponent(Graphics g) {
        if (isVisible()) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setPaint(gridColor);

            int width = canvas.getWidth();
            // Screen step is spacing times zoom: spacing 50 at scale 1.5 draws a line every 75 px.
            // Lines start one step in, so none is drawn at 0.
            double sX = spacingX * canvas.getScale();

            Line2D.Double line = new Line2D.Double();

            // Draw vertical lines
            for (double x = sX; x < width; x += sX) {
                // Lines end at height - 1 so they stay inside the last pixel row.
                line.setLine(x, 0, x, canvas.getHeight() - 1);
                g2.draw(line);
            }

            // Draw horizontal lines
            int height = canvas.getHeight();
            double sY = spacingY * canvas.getScale();
            for (double y = sY; y < height; y += sY) {
                line.setLine(0, y, canvas.getWidth() - 1, y);
                g2.draw(line);
            }
        }
    }

    /**
     * Sets the grid color.
     */
    public final void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
        // Repaints the canvas the grid is drawn over.
        canvas.repaint();
    }

    /**
     * Returns the image space horizontal distance between grid lines.
     */
    public final double getSpacingX() {
        return spacingX;
    }

    /**
     * Sets the image space horizontal distance between grid lines. Values
     * below the minimum spacing are raised to it. If this class's snap
     * property is true, changing this value will also set the vertical
     * distance (spacingY) and vertical ratio (ratioY) properties to match.
     */
    public final void setSpacingX(double spacingX) {
        // The ratio is recomputed from the clamped value. setRatioX(1000) on a 500 px image raises
        // spacing from 0.5 to 1, so ratioX becomes 500.
        if (spacingX < minSpacing) {
            spacingX = minSpacing;
        }

        this.spacingX = spacingX;
        ratioX = canvas.getImageSize().width / spacingX;

        // The other axis copies the spacing, and its ratio is taken from its own image size. On
        // non-square images the two ratios therefore differ.
        if (snap) {
            spacingY = spacingX;
            ratioY = canvas.getImageSize().height / spacingY;
        }
    }

    /**
     * Returns the image space vertical distance between grid lines.
     */
    public final double getSpacingY() {
        return spacingY;
    }

    /**
     * Sets the image space vertical distance between grid lines. Values below
     * the minimum spacing are raised to it. If this class's snap property is
     * true, changing this value will also set the horizontal distance
     * (spacingX) and horizontal ratio (ratioX) properties to match.
     */
    public final void setSpacingY(double spacingY) {
        if (spacingY < minSpacing) {
            spacingY = minSpacing;
        }

        this.spacingY = spacingY;
        ratioY = canvas.getImageSize().height / spacingY;

        // Same snap rule as setSpacingX, with the axes swapped.
        if (snap) {
            spacingX = spacingY;
            ratioX = canvas.getImageSize().width / spacingX;
        }
    }

    /**
     * Returns the image space vertical ratio of grid lines. Adjusting this
     * value changes the grid vertical spacing to match this ratio.
     */
    public final double getRatioY() {
        return ratioY;
    }

    /**
     * Sets the image space vertical ratio of grid lines. Adjusting this value
     * adjusts the grid vertical spacing to match this ratio.
     */
    public final void setRatioY(double ratioY) {
        // The value set here is overwritten by setSpacingY. A ratio of 0 gives infinite spacing,
        // so no lines are drawn on that axis.
        this.ratioY = ratioY;
        setSpacingY(canvas.getImageSize().height / ratioY);
    }

    /**
     * Returns the image space horizontal ratio of grid lines. Adjusting this
     * value changes the grid horizontal spacing to match this ratio.
     */
    public final double getRatioX() {
        return ratioX;
    }

    /**
     * Sets the image space horizontal ratio of grid lines. Adjusting this value
     * adjusts the grid horizontal spacing to match this ratio.
     */
    public final void setRatioX(double ratioX) {
        this.ratioX = ratioX;
        setSpacingX(canvas.getImageSize().width / ratioX);
    }

    /**
     * Gets whether changing either the horizontal or vertical grid spacing will
     * also set the other one's value to match. If enabled, setting the
     * horizontal or vertical grid spacing will also set the vertical or
     * horizontal grid spacing. If disabled, both spacings can be set
     * independently of each other.
     */
    public final boolean isSnap() {
        return snap;
    }

    /**
     * Sets whether changing either the horizontal or vertical grid spacing will
     * also set the other one's spacing to match. Unless this method is called
     * with a false value, setting the horizontal or vertical grid spacing will
     * also set the vertical or horizontal grid spacing. Calling this method
     * with a false value allows both spacings to be set independently of each
     * other.
     */
    public final void setSnap(boolean snap) {
        this.snap = snap;
    }

    /**
     * These size getters delegate to the canvas, so the grid always matches the canvas whatever
     * its own bounds are.
     */
    public final int getWidth() {
        return canvas.getWidth();
    }

    public final int getHeight() {
        return canvas.getHeight();
    }

    public final Dimension getSize() {
        return canvas.getSize();
    }

    public final Dimension getPreferredSize() {
        return canvas.getPreferredSize();
    }
}
