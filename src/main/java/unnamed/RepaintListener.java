package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RepaintListener implements PropertyChangeListener {

    private MeasurementsPanel target;

    RepaintListener(MeasurementsPanel target) {
        this.target = target;
    }

    /**
     * Refreshes and repaints the target when a watched property changes.
     */
    public final void propertyChange(PropertyChangeEvent evt) {
        // Any property this listener is registered for triggers this. refresh runs before repaint
        // so painting sees the updated state.
        target.refresh();
        target.repaint();
    }
}
