package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * When the button's shape closes, the next press starts a new shape.
 */
final class ShapeClosedListener implements PropertyChangeListener {

    private AreaButton button;

    ShapeClosedListener(AreaButton button) {
        this.button = button;
    }

    public final void propertyChange(PropertyChangeEvent e) {
        AreaButton.clearCurrentShape(button, null);
    }
}
