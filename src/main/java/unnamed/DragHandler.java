/*
 * Moves a point handle while it is dragged. The pointer is mapped into the display, and its offset
 * from the snap point recorded at drag start is divided by the scale and added to the snap
 * position. The shape is then refreshed and repainted, the display scrolls to keep the pointer in
 * view, and a "shape" property change is fired.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

final class DragHandler extends MouseMotionAdapter {
  private PointHandle owner;

  DragHandler(PointHandle owner, MeasureShape selectedHandle) {
    this.owner = owner;
  }

  @Override public final void mouseDragged(MouseEvent e) {
    Point p0 =
        SwingUtilities.convertPoint(owner, e.getPoint(),
            owner.owner.canvas.getDisplay());
    double scale = owner.owner.canvas.getScale();
    // This relies on snapPoint and snapPosition being set before the drag. At scale 2, a 10-pixel
    // move shifts the position by 5 units.
    double dx = (p0.x-owner.snapPoint.x)/scale;
    double dy = (p0.y-owner.snapPoint.y)/scale;
    owner.position.x = owner.snapPosition.x+dx;
    owner.position.y = owner.snapPosition.y+dy;
    owner.owner.refresh();
    owner.owner.repaint();
    Rectangle visible = new Rectangle(p0.x, p0.y, 1, 1);
    owner.owner.canvas.getDisplay().scrollRectToVisible(visible);
    owner.owner.firePropertyChange("shape", false, true);
  }

}
