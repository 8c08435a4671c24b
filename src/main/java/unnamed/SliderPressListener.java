package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sets the slider's adjusting flag while a mouse button is held on it, so only the user's
 * changes zoom the bar.
 */
final class SliderPressListener
   extends MouseAdapter {

   private ZoomSlider slider;

   /**
    * The bar argument is accepted but not kept.
    */
   SliderPressListener(ZoomSlider obj, ScrollZoomBar bar) {
      slider = obj;
   }

   public final void mousePressed(MouseEvent e) {
      slider.adjusting = true;
   }

   public final void mouseReleased(MouseEvent e) {
      slider.adjusting = false;
   }
}
