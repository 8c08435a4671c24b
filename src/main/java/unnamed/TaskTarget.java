package unnamed;

import java.awt.Font;

import javax.swing.JButton;

/**
 * The Recalculate button: recalculates the measurement list.
 */
final class TaskTarget extends JButton {
	/** The list recalculated on each press. */
	final MeasurementList task;

	TaskTarget(MeasurementList task, CanvasModel canvas) {
		this.task = task;
		setFocusable(false);
		setFont(new Font("SansSerif", Font.PLAIN, 10));
		setText("Recalculate");
		addActionListener(new RecalcActionListener(this, canvas));
	}
}
