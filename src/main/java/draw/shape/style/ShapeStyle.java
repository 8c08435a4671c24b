package draw.shape.style;

import java.awt.Rectangle;

/**
 * How a shape is drawn at one scale: its stroke width and the bounds of its outline, grown by the
 * stroke, in canvas pixels.
 */
public final class ShapeStyle {

    private float strokeWidth;
    private Rectangle bounds;

    public ShapeStyle(float strokeWidth, Rectangle bounds) {
        this.strokeWidth = strokeWidth;
        this.bounds = bounds;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final Rectangle getBounds() {
        return bounds;
    }
}
