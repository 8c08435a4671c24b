package unnamed;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * Canvas operations that every subclass provides.
 */
abstract class AbstractCanvas extends JComponent {

	abstract void reset();

	abstract void refresh();

	abstract double getScale();

	abstract void select(Point point_);

	abstract JComponent getView();

	abstract boolean isEditing();

	abstract void finish();

	abstract void cancel();

	abstract void update();

	/**
	 * The MeasureButton argument is not stored.
	 */
	AbstractCanvas(MeasureButton measureButton_) {
	}
}
