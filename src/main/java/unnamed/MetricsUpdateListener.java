/*
 * On any property change, copies the source's current width and height into the metrics panel and
 * repaints it so the display matches.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class MetricsUpdateListener
   implements PropertyChangeListener {

   private MeasurementsPanel metrics;

   MetricsUpdateListener(MeasurementsPanel obj) {
      metrics = obj;
   }

   public final void propertyChange(PropertyChangeEvent e) {
      metrics.width  = metrics.source.getWidth();
      metrics.height = metrics.source.getHeight();
      metrics.repaint();
   }
}
