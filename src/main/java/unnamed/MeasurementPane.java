package unnamed;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The body of an annotation's Edit... dialog: its line width and an Apply button.
 */
final class MeasurementPane extends JPanel {
	/** The annotation being edited; the spinner sets its line width. */
	final AnnotationComponent measurement;

	MeasurementPane(AnnotationComponent measurement) {
		super(new FlowLayout(FlowLayout.LEADING));
		this.measurement = measurement;
		SpinnerPanel width = new SpinnerPanel(this);
		// Starts at the current width, kept within the spinner's range of 1 to 50.
		width.spinner.setValue(Double.valueOf(Math.max(1, Math.min(50, measurement.getLineWidth()))));
		add(new JLabel("Line width:"));
		add(width);
		add(new ApplyButton(measurement));
	}
}
