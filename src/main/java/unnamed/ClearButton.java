package unnamed;

import java.awt.Font;

import javax.swing.JButton;

/**
 * The status bar's helper button for the measure tool: removes all measurements.
 */
final class ClearButton extends JButton {

    final MeasureButton measure;

    ClearButton(MeasureButton measure) {
        this.measure = measure;
        setFocusable(false);
        setFont(new Font("SansSerif", Font.PLAIN, 10));
        setText("Clear");
        addActionListener(new RefreshListener(this, measure));
    }
}
