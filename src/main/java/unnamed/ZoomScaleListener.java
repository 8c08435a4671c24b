package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Brings the zoom bar's slider, percent label and buttons up to date when the canvas's "scale"
 * changes.
 */
final class ZoomScaleListener
   implements PropertyChangeListener {

   private ScrollZoomBar bar;

   ZoomScaleListener(ScrollZoomBar obj) {
      bar = obj;
   }

   public final void propertyChange(PropertyChangeEvent e) {
      // setValue only zooms while the slider's adjusting flag is set, so this does not loop.
      bar.zoomSlider.syncValue();
      bar.percentLabel.updateText();

      // The buttons grey out at the editor's limits.
      double zoom = bar.target.getZoom();
      bar.zoomInButton.setEnabled(zoom < bar.maxZoom);
      bar.zoomOutButton.setEnabled(zoom > bar.minZoom);
   }
}
