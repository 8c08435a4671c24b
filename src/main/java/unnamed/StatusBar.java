package unnamed;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Bar along the bottom of the window: an icon, a text and the current tool's helper buttons.
 */
public final class StatusBar extends JPanel {

    private JLabel iconLabel = new JLabel();
    final UnitLabel label = new UnitLabel(this);
    private JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));

    public StatusBar() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
        setBorder(BorderFactory.createEtchedBorder());
        add(iconLabel);
        add(label);
        add(buttonPanel);
    }

    public final void setIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }

    public final void setText(String text) {
        label.setText(text);
    }

    public final void setButtons(JButton[] buttons) {
        buttonPanel.removeAll();
        for (JButton button : buttons) {
            buttonPanel.add(button);
        }
        refresh();
    }

    /** Removes the icon and the text. */
    public final void clear() {
        iconLabel.setIcon(null);
        label.setText(null);
    }

    /** Removes the helper buttons. */
    public final void reset() {
        buttonPanel.removeAll();
        refresh();
    }

    public final void refresh() {
        revalidate();
        repaint();
    }
}
