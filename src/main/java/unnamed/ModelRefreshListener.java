/*
 * On each property change it receives, the overlay copies the shape's line and fill colors and
 * repaints with them.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ModelRefreshListener implements PropertyChangeListener {
  private ShapeOverlay owner;

  ModelRefreshListener(ShapeOverlay owner) {
    this.owner = owner;
  }

  public final void propertyChange(PropertyChangeEvent e) {
    owner.lineColor = owner.shape.getLineColor();
    owner.fillColor = owner.shape.getFillColor();
    owner.repaint();
  }

}
