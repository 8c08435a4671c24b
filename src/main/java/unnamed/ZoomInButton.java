/*
 * An image button that raises its owner bar's zoom by one step on each press, through
 * ScrollZoomBar.stepZoom with +1. The default icon's size fixes its preferred, minimum and maximum
 * size, and with no border or filled background only the four images show.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Steps the zoom up, like ZoomOutButton steps it down.
 */
final class ZoomInButton extends JButton implements ActionListener {
  final ScrollZoomBar owner;

  public ZoomInButton(ScrollZoomBar owner) {
    this.owner = owner;
    ClassLoader cl = getClass().getClassLoader();
    // All four images must be on the class path under images/buttons.
    ImageIcon zoomDefault = new ImageIcon(
        cl.getResource("images/buttons/zoomin.png"));
    ImageIcon zoomRollover = new ImageIcon(
        cl.getResource("images/buttons/zoomin-r.png"));
    ImageIcon zoomPressed = new ImageIcon(
        cl.getResource("images/buttons/zoomin-p.png"));
    ImageIcon zoomDisabled = new ImageIcon(
        cl.getResource("images/buttons/zoomin-d.png"));

    setIcon(zoomDefault);
    setRolloverIcon(zoomRollover);
    setPressedIcon(zoomPressed);
    setDisabledIcon(zoomDisabled);
    // Taking all three sizes from the default icon keeps layouts from stretching or squeezing the
    // button.
    Dimension size = new Dimension(
        zoomDefault.getIconWidth(),
        zoomDefault.getIconHeight()
    );
    setPreferredSize(size);
    setMinimumSize(size);
    setMaximumSize(size);
    setBorderPainted(false);
    setContentAreaFilled(false);
    // Pressing it leaves keyboard focus where it was.
    setFocusable(false);
    setToolTipText("Zoom In");

    addActionListener(this);
  }

  public final void actionPerformed(ActionEvent e) {
    ScrollZoomBar.stepZoom(owner, 1);
  }
}
