package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import draw.shape.style.ShapeStyle;

/**
 * A polygon in image pixels, one PointHandle per corner. The handles lie on the canvas; the
 * outline is drawn by a ShapeOverlay. It fires "shape" when it changes, "closed" when it is closed
 * and "remove" when it is deleted.
 */
final class MeasureShape extends JComponent {

    final CanvasModel canvas;
    final ArrayList handles = new ArrayList();
    boolean closed = false;
    int handleRadius = 4;
    int markerRadius = 2;
    Color handleColor = Color.blue;
    Cursor handleCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

    private float lineWidth;
    private Color lineColor;
    private Color fillColor;

    MeasureShape(CanvasModel canvas, double x, double y, float lineWidth, int rgb,
            int opacity) {
        this.canvas = canvas;
        this.lineWidth = lineWidth;
        lineColor = new Color(rgb);
        fillColor = new Color(lineColor.getRed(), lineColor.getGreen(),
                lineColor.getBlue(), opacity);
        addVertex(x, y, false);
    }

    final PointHandle getLastPoint() {
        return (PointHandle) handles.get(handles.size() - 1);
    }

    final void addVertex(double x, double y, boolean editing) {
        PointHandle handle = new PointHandle(this, x, y, editing);
        handles.add(handle);
        canvas.add(handle, 0);
        refresh();
    }

    final void setEditing(boolean editing) {
        for (PointHandle handle : (List<PointHandle>) handles) {
            handle.setVisible(editing);
        }
    }

    /** The forwarder is kept by the shape itself, not put on its handles. */
    final void addEventForwarder(ForwardingMouseListener l) {
        addMouseListener(l);
        addMouseMotionListener(l);
    }

    /** Places the handles on their points at the canvas scale and fires "shape". */
    final void refresh() {
        double scale = canvas.getScale();
        for (PointHandle handle : (List<PointHandle>) handles) {
            handle.current = new Point((int) Math.round(scale * handle.position.x),
                    (int) Math.round(scale * handle.position.y));
            PointHandle.updateLocation(handle);
        }
        firePropertyChange("shape", false, true);
    }

    final ShapeStyle getStyle(double scale) {
        GeneralPath outline = new GeneralPath();
        for (PointHandle handle : (List<PointHandle>) handles) {
            if (outline.getCurrentPoint() == null) {
                outline.moveTo(scale * handle.position.x, scale * handle.position.y);
            } else {
                outline.lineTo(scale * handle.position.x, scale * handle.position.y);
            }
        }
        float strokeWidth = (float) (lineWidth * scale);
        Rectangle bounds = outline.getBounds();
        int grow = (int) Math.ceil(strokeWidth / 2) + 1;
        bounds.grow(grow, grow);
        return new ShapeStyle(strokeWidth, bounds);
    }

    final Color getLineColor() {
        return lineColor;
    }

    final Color getFillColor() {
        return fillColor;
    }

    final List getPoints() {
        return handles;
    }

    final boolean isClosed() {
        return closed;
    }

    final float getLineWidth() {
        return lineWidth;
    }

    final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        refresh();
    }
}
