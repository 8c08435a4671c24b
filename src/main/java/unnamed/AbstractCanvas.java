/*
 * Abstract Swing component declaring what a measuring canvas must provide: reset, refresh, point
 * selection, a numeric value, completion checks, finish, cancel and listener removal.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JComponent;

abstract class AbstractCanvas extends JComponent {

	abstract void reset();

	abstract void refresh();

	abstract double getValue();

	abstract void select(Point point_);

	abstract JComponent getView();

	abstract boolean isComplete();

	abstract void finish();

	abstract void cancel();

	abstract void removeListeners();

	/**
	 * The MeasureButton argument is not stored.
	 */
	AbstractCanvas(MeasureButton measureButton_) {
	}
}
