package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Repaints the overlay on any property change, whatever the event's name or values.
 */
final class RedrawOnChangeListener
   implements PropertyChangeListener {

   private ShapeOverlay document;

   RedrawOnChangeListener(ShapeOverlay obj) {
      document = obj;
   }

   public final void propertyChange(PropertyChangeEvent e) {
      // Repaint the overlay
      document.canvas.repaintOverlay(document);
   }
}
