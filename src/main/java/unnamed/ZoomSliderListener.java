/*
 * Sets the zoom bar's zoom from the slider, mapping the slider position through sliderToValue, but
 * only while the slider's adjusting flag is true; other changes are ignored.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ZoomSliderListener
   implements ChangeListener {

   private ZoomSlider slider;

   ZoomSliderListener(ZoomSlider obj, ScrollZoomBar owner) {
      slider = obj;
   }

   public final void stateChanged(ChangeEvent e) {
      if (slider.adjusting) {
         int value = slider.getValue();
         double newZoom = slider.sliderToValue(value);
         slider.owner.setZoom(newZoom);
      }
   }
}
