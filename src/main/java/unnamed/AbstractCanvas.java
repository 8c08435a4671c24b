package unnamed;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * Canvas operations that every subclass provides.
 */
abstract class AbstractCanvas extends JComponent {

	private AbstractCanvas(MeasureButton measureButton_, byte unused_) {
	}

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
	 * The MeasureButton argument is passed on but never stored.
	 */
	AbstractCanvas(MeasureButton measureButton_) {
		this(measureButton_, (byte) 0);
	}
}
