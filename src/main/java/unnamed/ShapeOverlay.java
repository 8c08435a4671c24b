package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.util.List;

import draw.shape.style.ShapeStyle;

/**
 * A specialised <code>AnnotationComponent</code> class used to draw
 * <code>MeasureShape</code>s onto an image display.
 */
public final class ShapeOverlay extends AnnotationComponent {

    CanvasModel canvas;
    MeasureShape shape;
    private GeneralPath path;
    private Stroke stroke;
    Color lineColor;
    Color fillColor;


    /**
     * Creates a new <code>ShapeOverlay</code> object for the given
     * <code>CanvasModel</code> and <code>MeasureShape</code>.
     */
    public ShapeOverlay(CanvasModel canvas, MeasureShape shape) {
        // Both fields must be set before refreshStyle, which reads them.
        this.canvas = canvas;
        this.shape = shape;

        // Set stroke, colours and bounds
        refreshStyle();

        // The listeners are registered after the first refreshStyle has set the bounds and path.
        this.shape.addPropertyChangeListener("shape", new RedrawOnChangeListener(this));
        this.shape.addPropertyChangeListener("color", new ModelRefreshListener(this));
        this.shape.addPropertyChangeListener("opacity",  new ModelRefreshListener(this));
        this.shape.addPropertyChangeListener("remove",  new RemoveListener(this));
    }

    public final void refreshStyle() {
        double scale = canvas.getScale();
        ShapeStyle style = shape.getStyle(scale);
        // The width comes from the style at the current scale.
        stroke = new BasicStroke(style.getStrokeWidth(), BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND);
        lineColor = shape.getLineColor();
        fillColor = shape.getFillColor();

        // Set the overall bounds
        setBounds(style.getBounds());

        // Update Path
        rebuildPath();
    }


    /**
     * Rebuilds the outline path from the shape's points, relative to this
     * component's location, closing it if the shape is closed.
     */
    private void rebuildPath() {
        // Get the current image scale
        double scale = canvas.getScale();
        path = new GeneralPath();

        // No points give an empty path. A single point gives only a moveTo, which draws nothing.
        boolean firstPoint = true;
        for (PointHandle p : (List<PointHandle>) shape.getPoints()) {
            // Image to overlay coordinates: scale 2, point (30, 40) and location (50, 60) give
            // (10, 20).
            int pX = (int) Math.round(scale * p.getPosition().x) - getLocation().x;
            int pY = (int) Math.round(scale * p.getPosition().y) - getLocation().y;
            if (firstPoint) {
                path.moveTo(pX, pY);
                firstPoint = false;
            } else {
                path.lineTo(pX, pY);
            }
        }
        // Open shapes are not closed here, but fill still closes them implicitly.
        if (shape.isClosed()) {
            path.closePath();
        }
    }

    /**
     * Paints this overlay's measurement lines.
     * 
     * @param g
     *            A graphics context used to paint this component.
     */
    public final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setPaint(lineColor);
        g2.setStroke(stroke);
        g2.draw(path);

        // Fill the path
        g2.setPaint(fillColor);
        g2.fill(path);
    }

    final void setLineWidth(float lineWidth) {
        shape.setLineWidth(lineWidth);
    }

    final float getLineWidth() {
        return shape.getLineWidth();
    }

    final void updateShape() {
        shape.refresh();
    }

    final void setEditing(boolean editing) {
        shape.setEditing(editing);
    }

    final List getHandles() {
        return shape.handles;
    }
}
