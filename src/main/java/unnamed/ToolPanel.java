/*
 * Builds the measurement tool sidebar. It creates the MeasureButton, passes that button to the
 * chart type panel and this panel to the colour panel, and stacks the button, the chart and colour
 * panels, the scale controls and a units label in one column.
 */
package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ToolPanel extends JPanel {

    ScrollableEditor view;
    MeasureButton measureButton;
    private ScaleControls scaleControls;

    /**
     * Constructs a new <code>ToolPanel</code> for the given ScrollableEditor
     * component.
     */
    public ToolPanel(ScrollableEditor view, ButtonGroup buttonGroup,
            StatusBar statusBar, double scale, String unitName) {

        this.view = view;

        // Create the measure button
        measureButton = new MeasureButton(this.view, statusBar, scale,
                unitName);

        // In the shared group, selecting another button deselects this one, and MeasureButton's
        // item listener then removes its canvas listeners.
        buttonGroup.add(measureButton);

        ChartTypePanel chartPanel = new ChartTypePanel(measureButton);

        // Units label
        String unit = (unitName == null) ? "pixels" : unitName;
        // A null unit name shows as pixels.
        JLabel units = new JLabel("Units: " + unit);
        units.setFont(new Font("SansSerif", Font.PLAIN, 10));

        scaleControls = new ScaleControls(this.view, scale);
        ColourPanel colourPanel = new ColourPanel(this);

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // gridx 0 with a RELATIVE gridy puts each added component below the previous one.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);

        add(measureButton, gridBagConstraints);

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(chartPanel, gridBagConstraints);

        add(colourPanel, gridBagConstraints);
        add(scaleControls, gridBagConstraints);
        // Only the last row gets vertical weight, so spare height collects at the units label and
        // the rows above stay packed at the top; the 17-pixel left inset indents the label.
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(6, 17, 0, 0);
        add(units, gridBagConstraints);
    }
}
