package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

final class DragHandler extends MouseMotionAdapter {
  private MoveHandle owner;

  DragHandler(MoveHandle owner, MoveHandleAccess selectedHandle) {
    this.owner = owner;
  }

  @Override public final void mouseDragged(MouseEvent e) {
    // The offset is measured in display coordinates and divided by the zoom. A 20-pixel move at
    // zoom 2 shifts the position by 10.
    Point p0 =
        SwingUtilities.convertPoint(owner, e.getPoint(),
            owner.shapeView.canvas.getDisplay());
    double scale = owner.shapeView.canvas.getZoom();
    double dx = (p0.x-owner.dragStart.x)/scale;
    double dy = (p0.y-owner.dragStart.y)/scale;
    // The position is computed from the fixed start position rather than stepwise, so rounding
    // errors do not build up.
    owner.position.x = owner.startPosition.x+dx;
    owner.position.y = owner.startPosition.y+dy;
    owner.shapeView.updateBounds();
    owner.shapeView.repaint();
    // Scrolls the display so the pointer stays in view.
    Rectangle visible = new Rectangle(p0.x, p0.y, 1, 1);
    owner.shapeView.canvas.getDisplay().scrollRectToVisible(visible);
    owner.shapeView.firePropertyChange("shape", false, true);
  }

}
