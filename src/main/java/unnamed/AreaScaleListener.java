package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps an area's corners on the same picture points when the canvas scale changes.
 */
final class AreaScaleListener implements PropertyChangeListener {
  private AreaMeasure area;

  AreaScaleListener(AreaMeasure area) {
    this.area = area;
  }

  public final void propertyChange(PropertyChangeEvent e) {
    area.componentResized(null);
  }
}
