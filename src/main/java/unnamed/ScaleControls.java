package unnamed;

import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Scale row of the tool panel: the real length of one image pixel, e.g. "1 px = 0.25 mm" for a
 * scale of 100 over a 400 px wide image, or "1 px = 1 px" when the scale is 0.
 */
final class ScaleControls extends JLabel {

    /** The length of one pixel without its unit; null when the scale is 0. */
    private String length;

    ScaleControls(ScrollableEditor editor, double scale) {
        if (scale != 0) {
            length = NumberFormat.getInstance().format(scale / editor.getImageSize().width);
        }
        setText("1 px = " + (length == null ? "1 px" : length));
        setFont(new Font("SansSerif", Font.PLAIN, 10));
        // Indented like the units label below it.
        setBorder(BorderFactory.createEmptyBorder(0, 17, 0, 0));
    }

    /**
     * The unit is not passed in; it is the one the ToolPanel's measure button uses, read once this
     * row becomes displayable inside a ToolPanel.
     */
    @Override public void addNotify() {
        super.addNotify();
        if (length != null && getParent() instanceof ToolPanel) {
            setText("1 px = " + length + " " + ((ToolPanel) getParent()).measureButton.unit);
        }
    }
}
