package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps a measure line on the same picture points when the canvas scale changes.
 */
final class ScaleListener implements PropertyChangeListener {
  private MeasureOverlay overlay;

  ScaleListener(MeasureOverlay overlay) {
    this.overlay = overlay;
  }

  public final void propertyChange(PropertyChangeEvent e) {
    overlay.componentResized(null);
  }
}
