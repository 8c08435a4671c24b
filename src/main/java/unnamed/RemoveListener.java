package unnamed;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Takes the overlay off its parent when its shape is deleted.
 */
final class RemoveListener implements PropertyChangeListener {

    private ShapeOverlay overlay;

    RemoveListener(ShapeOverlay overlay) {
        this.overlay = overlay;
    }

    public final void propertyChange(PropertyChangeEvent e) {
        Container parent = overlay.getParent();
        if (parent != null) {
            parent.remove(overlay);
            parent.repaint();
        }
    }
}
