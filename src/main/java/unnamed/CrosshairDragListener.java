package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves a measure line's end handle by the distance dragged since the press.
 */
final class CrosshairDragListener extends MouseMotionAdapter {
  private CrosshairHandle handle;
  private MeasureOverlay owner;

  CrosshairDragListener(CrosshairHandle handle, MeasureOverlay owner) {
    this.handle = handle;
    this.owner = owner;
  }

  @Override public final void mouseDragged(MouseEvent e) {
    // Nothing happens until a press has recorded the start.
    if (handle.dragOrigin != null) {
      Point p = SwingUtilities.convertPoint(handle, e.getPoint(), owner.host.canvas);
      handle.setPosition(new Point(handle.dragOrigin.x+p.x-handle.previousPoint.x,
          handle.dragOrigin.y+p.y-handle.previousPoint.y));
      owner.reset();
      owner.refresh();
      owner.host.canvas.scrollRectToVisible(new Rectangle(p.x, p.y, 1, 1));
    }
  }
}
