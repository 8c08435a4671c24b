package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This defines a panel with two radio-buttons choosing between line and area
 * measurement, and a check-box that switches multiple measurements on or off.
 */
public final class ChartTypePanel extends JPanel implements ActionListener, ItemListener {
	public ChartTypePanel(MeasureButton measureButton_) {
		model = measureButton_;
		Font font = new Font("SansSerif", Font.PLAIN, 10);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The "Line" button's state comes from isLineMode, and actionPerformed maps it to
		// setLineMode. Keep both pairings together.
		JRadioButton lineModeRadioButton = new JRadioButton(LINE_LABEL);
		lineModeRadioButton.setActionCommand(LINE_LABEL);
		lineModeRadioButton.setFont(font);
		lineModeRadioButton.addActionListener(this);
		// setSelected fires no ActionEvent, so this initial selection does not call back into the
		// model.
		lineModeRadioButton.setSelected(model.isLineMode());
		// Likewise, "Area" reads isAreaMode and calls setAreaMode.
		JRadioButton areaModeRadioButton = new JRadioButton(AREA_LABEL);
		areaModeRadioButton.setActionCommand(AREA_LABEL);
		areaModeRadioButton.setFont(font);
		areaModeRadioButton.addActionListener(this);
		areaModeRadioButton.setSelected(model.isAreaMode());
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(lineModeRadioButton);
		radioButtonGroup.add(areaModeRadioButton);
		JCheckBox checkBox = new JCheckBox("Multiple measurements");
		checkBox.setFocusPainted(false);
		checkBox.setFont(font);
		checkBox.addItemListener(this);
		// The item listener is already attached, so a state change here fires itemStateChanged and
		// writes the same value back to the model.
		checkBox.setSelected(model.isMultiple());
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(lineModeRadioButton, constraints);
		constraints.gridx = 1;
		add(areaModeRadioButton, constraints);
		constraints.gridx = 0;
		constraints.gridy = 1;
		// REMAINDER lets the check-box span both radio-button columns.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(checkBox, constraints);
	}
	
	/**
	 * Each radio-button is mutually-exclusive.
	 */
	public final void actionPerformed(ActionEvent actionEvent_) {
		String action = actionEvent_.getActionCommand();
		// Action commands equal the label constants, so changing a label's text changes the
		// command matched here.
		if (LINE_LABEL.equals(action)) {
			model.setLineMode();
		} else if (AREA_LABEL.equals(action)) {
			model.setAreaMode();
		}
	}
	
	/**
	 * Line mode is enabled or disabled depending on the check-box state.
	 */
	public final void itemStateChanged(ItemEvent itemEvent_) {
		if (itemEvent_.getStateChange() == ItemEvent.SELECTED) {
			model.setMultiple(true);
		} else model.setMultiple(false);
	}

	private static String LINE_LABEL = "Line";
	private static String AREA_LABEL = "Area";
	
	private MeasureButton model;
}
