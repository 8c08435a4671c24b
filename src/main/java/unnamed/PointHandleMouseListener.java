package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A press on the handle that closes the shape closes it; a press on any other handle selects it
 * and remembers where the drag starts. A release forgets the drag start.
 */
final class PointHandleMouseListener extends MouseAdapter {

    private PointHandle handle;
    private MeasureShape shape;

    PointHandleMouseListener(PointHandle handle, MeasureShape shape) {
        this.handle = handle;
        this.shape = shape;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (PointHandle.closesShape(handle)) {
            shape.closed = true;
            shape.refresh();
            shape.firePropertyChange("closed", false, true);
        } else {
            for (PointHandle other : (List<PointHandle>) shape.getPoints()) {
                other.setSelected(other == handle);
                other.repaint();
            }
            handle.snapPoint = SwingUtilities.convertPoint(handle, e.getPoint(),
                    shape.canvas.getDisplay());
            handle.snapPosition = new Point2D.Double(handle.position.x, handle.position.y);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        handle.snapPoint = null;
        handle.snapPosition = null;
    }
}
