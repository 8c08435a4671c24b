package unnamed;

import java.awt.Component;

import javax.swing.DefaultListModel;

/**
 * The measurements made with the spot tool, in the order they were made.
 */
final class MeasurementList extends DefaultListModel {

    final void add(Object measurement) {
        addElement(measurement);
    }

    /** Drops measurements that are no longer on the canvas and refreshes the shown values. */
    final void recalculate() {
        for (int i = size() - 1; i >= 0; i--) {
            if (((Component) get(i)).getParent() == null) {
                remove(i);
            }
        }
        fireContentsChanged(this, 0, size() - 1);
    }
}
