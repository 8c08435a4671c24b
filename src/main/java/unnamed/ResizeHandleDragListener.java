package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Resizes the spot while one of its side handles is dragged: the radius grows by the distance the
 * handle moved outwards since the press.
 */
final class ResizeHandleDragListener extends MouseMotionAdapter {

    private ResizeHandle handle;
    private SpotFigure spot;

    ResizeHandleDragListener(ResizeHandle handle, SpotFigure spot) {
        this.handle = handle;
        this.spot = spot;
    }

    public final void mouseDragged(MouseEvent e) {
        if (handle.dragPoint != null) {
            Point p = SwingUtilities.convertPoint(handle, e.getPoint(),
                    spot.canvas.getDisplay());
            int moved = handle.edge == 1 ? p.x - handle.dragPoint.x
                    : p.y - handle.dragPoint.y;
            if (handle.direction <= 0) {
                moved = -moved;
            }
            spot.setRadius(Math.max(1.0, spot.dragRadius + moved / handle.zoomFactor));
            spot.updateDrag();
            spot.canvas.getDisplay().scrollRectToVisible(new Rectangle(p.x, p.y, 1, 1));
        }
    }
}
