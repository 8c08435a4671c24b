package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel holding a spinner whose change events are intercepted here and
 * forwarded to the owner.
 */
final class SpinnerPanel extends JPanel implements ChangeListener {
	JSpinner spinner;
	private MeasurementPane owner;

	/**
	 * Creates a spinner ranging from 1 to 50 that starts at 5.
	 */
	SpinnerPanel(MeasurementPane owner) {
		super();
		this.owner = owner;
		// The bounds are doubles, so the spinner holds Double values. getValue narrows them to
		// float.
		SpinnerNumberModel model = new SpinnerNumberModel(5.0, 1.0, 50.0, 1.0);
		spinner = new JSpinner(model);
		// Every value change is forwarded, including ones made through setValue, not only user
		// edits.
		spinner.addChangeListener(this);
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.weightx = 1;
		add(spinner, constraints);
	}

	/**
	 * Returns the spinner's value as a float.
	 */
	final float getValue() {
		return ((Number) spinner.getValue()).floatValue();
	}

	/**
	 * Spinner has changed so pass the new value to the owner.
	 */
	public final void stateChanged(ChangeEvent changeEvent_) {
		// The owner's measurement receives the new width on each change.
		owner.measurement.setLineWidth(getValue());
	}
}
