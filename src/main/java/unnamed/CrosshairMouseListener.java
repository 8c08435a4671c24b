package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Starts and ends a drag of a measure line's end handle.
 */
final class CrosshairMouseListener extends MouseAdapter {
  private CrosshairHandle handle;
  private MeasureOverlay overlay;

  CrosshairMouseListener(CrosshairHandle handle, MeasureOverlay overlay) {
    this.handle = handle;
    this.overlay = overlay;
  }

  /**
   * Remembers the handle's position and the press point, both in drawing pane coordinates.
   */
  @Override public final void mousePressed(MouseEvent e) {
    handle.dragOrigin = new Point(handle.position);
    handle.previousPoint = SwingUtilities.convertPoint(handle, e.getPoint(),
        overlay.host.canvas);
  }

  @Override public final void mouseReleased(MouseEvent e) {
    handle.dragOrigin = null;
    handle.previousPoint = null;
  }
}
