package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves a corner of an area measure by the distance dragged since the press.
 */
final class DragListener extends MouseMotionAdapter {
  private AreaPoint point;
  private AreaMeasure area;

  DragListener(AreaPoint point, AreaMeasure area) {
    this.point = point;
    this.area = area;
  }

  @Override public final void mouseDragged(MouseEvent e) {
    // Nothing happens until a press has recorded the start.
    if (point.startPoint != null) {
      Point p = SwingUtilities.convertPoint(point, e.getPoint(), area.owner.canvas);
      point.setScreenLocation(point.startPoint.x+p.x-point.lastPoint.x,
          point.startPoint.y+p.y-point.lastPoint.y);
      area.reset();
      area.refresh();
      area.owner.canvas.scrollRectToVisible(new Rectangle(p.x, p.y, 1, 1));
    }
  }
}
