/*
 * A small text button labelled 100% that sets its owner bar's zoom to 1.0 on each press; it does
 * not take keyboard focus.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Returns the bar's editor to 100% zoom.
 */
final class ZoomResetButton extends JButton implements ActionListener {

    private final ScrollZoomBar owner;

    ZoomResetButton(ScrollZoomBar owner) {
        this.owner = owner;
        setFocusable(false);
        setFont(new Font("SansSerif", Font.PLAIN, 10));
        setText("100%");
        addActionListener(this);
    }

    public final void actionPerformed(ActionEvent e) {
        owner.setZoom(1.0);
    }
}
