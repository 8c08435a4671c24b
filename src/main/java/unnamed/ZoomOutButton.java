/*
 * A borderless button that cannot take focus, drawn from four images for its normal, rollover,
 * pressed and disabled states. Its click is handled by a ZoomOutListener that gets both this
 * button and the scroll-zoom bar.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

final class ZoomOutButton extends JButton {
  final ScrollZoomBar owner;

  public ZoomOutButton(ScrollZoomBar owner) {
    this.owner = owner;
    // The images are loaded through this class's loader, with paths relative to the class-path
    // root.
    ClassLoader cl = getClass().getClassLoader();
    ImageIcon zoomDefault = new ImageIcon(
        cl.getResource("images/buttons/zoomout.png"));
    ImageIcon zoomRollover = new ImageIcon(
        cl.getResource("images/buttons/zoomout-r.png"));
    ImageIcon zoomPressed = new ImageIcon(
        cl.getResource("images/buttons/zoomout-p.png"));
    ImageIcon zoomDisabled = new ImageIcon(
        cl.getResource("images/buttons/zoomout-d.png"));

    setIcon(zoomDefault);
    setRolloverIcon(zoomRollover);
    setPressedIcon(zoomPressed);
    setDisabledIcon(zoomDisabled);
    // The preferred, minimum and maximum sizes all come from the default icon, so the button stays
    // the size of that image in any layout.
    Dimension size = new Dimension(
        zoomDefault.getIconWidth(),
        zoomDefault.getIconHeight()
    );
    setPreferredSize(size);
    setMinimumSize(size);
    setMaximumSize(size);
    setBorderPainted(false);
    setContentAreaFilled(false);
    setFocusable(false);
    setToolTipText("Zoom Out");

    addActionListener(new ZoomOutListener(this, owner));
  }

}
