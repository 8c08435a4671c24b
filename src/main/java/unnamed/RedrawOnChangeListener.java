/*
 * On any property change, asks the overlay's canvas to repaint that overlay.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RedrawOnChangeListener
   implements PropertyChangeListener {

   private ShapeOverlay overlay;

   RedrawOnChangeListener(ShapeOverlay obj) {
      overlay = obj;
   }

   public final void propertyChange(PropertyChangeEvent e) {
      // Repaint the overlay
      overlay.canvas.repaintOverlay(overlay);
   }
}
