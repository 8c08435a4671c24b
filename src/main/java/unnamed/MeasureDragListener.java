package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves a point handle of a measure shape while it is dragged.
 */
final class MeasureDragListener extends MouseMotionAdapter {

    private PointHandle shape;

    MeasureDragListener(PointHandle shape, MeasureShape owner) {
        this.shape = shape;
    }

    /**
     * Moves the handle's image position by the distance dragged since the
     * drag started, refreshes and repaints the owning shape, scrolls the
     * pointer into view and fires a <code>shape</code> property change.
     * 
     * @param e
     *            A <code>MouseEvent</code> indicating the user dragging this
     *            handle.
     */
    public final void mouseDragged(MouseEvent e) {
        // Nothing happens until a drag start position has been recorded.
        if (shape.snapPosition != null) {
            Point newPoint = SwingUtilities.convertPoint(shape, e.getPoint(),
                    shape.owner.canvas.getDisplay());
            double scale = shape.owner.canvas.getScale();
            // A screen delta divided by zoom gives an image delta: 30 px at scale 2 moves the
            // handle 15 image units.
            double distX = (newPoint.x - shape.snapPoint.x) / scale;
            double distY = (newPoint.y - shape.snapPoint.y) / scale;

            // The position is set from the start position plus the total delta, not stepped, so
            // rounding never accumulates.
            shape.position.x = shape.snapPosition.x + distX;
            shape.position.y = shape.snapPosition.y + distY;

            // Refresh and repaint the owning shape
            shape.owner.refresh();
            shape.owner.repaint();

            Rectangle r = new Rectangle(newPoint.x, newPoint.y, 1, 1);
            shape.owner.canvas.getDisplay().scrollRectToVisible(r);
            // Old and new values differ, so the event is always delivered. Equal values would be
            // suppressed.
            shape.owner.firePropertyChange("shape", false, true);
        }
    }
}
