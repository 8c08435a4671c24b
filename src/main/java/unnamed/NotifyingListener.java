/*
 * Property-change listener that, on any event, asks the measurements panel's controller to update
 * that same panel.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class NotifyingListener implements PropertyChangeListener {

	NotifyingListener(MeasurementsPanel metricsPanel) {
		this.sections = metricsPanel;
	}

	public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		sections.controller.update(sections);
	}

	private MeasurementsPanel sections;
}
