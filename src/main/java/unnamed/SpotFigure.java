/*
 * Builds a circle annotation from a centre and radius in image pixels and keeps its canvas-pixel
 * bounds, component bounds and four ResizeHandles in step through updateShape, which runs on
 * construction, on a line-width change and on every drag step. A drag goes beginDrag (records
 * scale and radius), then updateDrag for each move, then endDrag, which hands the result to
 * commit. paintComponent fills the circle with the colour at the given opacity and outlines it at
 * the line width times the canvas scale. Handles show only while editing and not drawing.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.List;

/**
 * A circular spot annotation. Centre and radius are in image pixels; it is drawn at the canvas
 * scale. While selected, four ResizeHandles on the circle's sides resize it.
 */
final class SpotFigure extends AnnotationComponent {

    final CanvasModel canvas;
    int handleRadius = 4;
    int markerRadius = 2;
    Color handleColor = Color.blue;
    Cursor horizontalCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    Cursor verticalCursor = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    /** The circle's bounds in canvas pixels. */
    Rectangle bounds = new Rectangle();
    /** The scale when the current drag began. */
    double zoom = 1.0;
    /** The radius when the current drag began. */
    double dragRadius;
    /**
     * Set once from the rgb argument and used for both the translucent fill and the opaque
     * outline.
     */
    final Color color;

    private Point2D.Double center;
    private double radius;
    private float lineWidth;
    private int opacity;
    private boolean drawing;
    private ResizeHandle[] handles;

    SpotFigure(CanvasModel canvas, double cx, double cy, double radius,
            float lineWidth, int rgb, int opacity) {
        this.canvas = canvas;
        this.center = new Point2D.Double(cx, cy);
        this.radius = radius;
        this.lineWidth = lineWidth;
        this.color = new Color(rgb);
        this.opacity = opacity;
        // Each handle is made with a reference back to this figure, so updateShape can move all
        // four after the bounds change.
        handles = new ResizeHandle[] { new ResizeHandle(this, 1, -1),
                new ResizeHandle(this, 1, 1), new ResizeHandle(this, 2, -1),
                new ResizeHandle(this, 2, 1) };
        for (ResizeHandle handle : handles) {
            // Index 0 puts each handle at the front of the canvas's z-order, so it paints above
            // the figures.
            canvas.add(handle, 0);
        }
        updateShape();
    }

    /**
     * Returns the stored point itself, not a copy, so a caller that changes it moves the figure at
     * the next updateShape.
     */
    final Point2D.Double getCenter() {
        return center;
    }

    final double getRadius() {
        return radius;
    }

    /**
     * Does not recompute bounds; updateShape or updateDrag must follow for the new radius to show.
     */
    final void setRadius(double radius) {
        this.radius = radius;
    }

    final float getLineWidth() {
        return lineWidth;
    }

    final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        updateShape();
    }

    final void startDrawing() {
        drawing = true;
    }

    final void stopDrawing() {
        drawing = false;
    }

    final void updateShape() {
        double scale = canvas.getScale();
        // For centre (100, 80), radius 10 and scale 2 this gives x = 180, y = 140 and width =
        // height = 40, each rounded to whole pixels.
        bounds = new Rectangle((int) Math.round((center.x - radius) * scale),
                (int) Math.round((center.y - radius) * scale),
                (int) Math.round(2 * radius * scale), (int) Math.round(2 * radius * scale));
        Rectangle outer = new Rectangle(bounds);
        // Half the stroke lies outside the circle, so the component grows by that half, rounded
        // up, plus one pixel; line width 2 at scale 2 grows 3 on each side, giving (177, 137, 46,
        // 46) for the example above.
        int grow = (int) Math.ceil(lineWidth * scale / 2) + 1;
        outer.grow(grow, grow);
        setBounds(outer);
        for (ResizeHandle handle : handles) {
            ResizeHandle.updateLocation(handle);
        }
        repaint();
    }

    final void setEditing(boolean editing) {
        for (ResizeHandle handle : handles) {
            // Drawing wins over editing: a figure still being drawn hides its handles even when
            // selected.
            handle.setVisible(editing && !drawing);
        }
    }

    final List getHandles() {
        return Arrays.asList(handles);
    }

    final void beginDrag() {
        // Both values are kept in public fields for the drag's later steps to read.
        zoom = canvas.getScale();
        dragRadius = radius;
    }

    final void updateDrag() {
        updateShape();
    }

    final void endDrag() {
        commit();
    }

    @Override
    protected final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // bounds are canvas coordinates, so the component's own origin is subtracted; with bounds
        // x 180 and component x 177 the circle starts at 3.
        Ellipse2D.Double circle = new Ellipse2D.Double(bounds.x - getX(),
                bounds.y - getY(), bounds.width, bounds.height);
        // opacity is the alpha of the fill and must lie in 0 to 255, or the Color constructor
        // throws.
        g2.setPaint(new Color(color.getRed(), color.getGreen(), color.getBlue(), opacity));
        g2.fill(circle);
        g2.setPaint(color);
        g2.setStroke(new BasicStroke((float) (lineWidth * canvas.getScale())));
        g2.draw(circle);
    }
}
