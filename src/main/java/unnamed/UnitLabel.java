package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

final class UnitLabel extends JLabel {

    /**
     * Constructs a new UnitLabel for the given status bar.
     */
    public UnitLabel(StatusBar statusBar) {
        super();
        // A JLabel is non-opaque by default, so this background only shows if the label is made
        // opaque.
        setBackground(Color.white);
        setFont(new Font("SansSerif", Font.PLAIN, 10));
        setHorizontalAlignment(LEFT);
        setVerticalTextPosition(CENTER);
    }
}
