/*
 * A fixed 30-by-30 swatch button that paints the color of the model's measure button on every
 * repaint. When clicked, it lets the user pick a new color through the owner panel's input
 * handler. A chosen color is stored on the measure button, and the swatch is then repainted.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Button that shows the current color and opens a color picker.
 */

final class ColorPickerButton extends JButton
implements ActionListener {
  private ColourPanel owner;

  ColorPickerButton(ColourPanel owner) {
    super();
    this.owner = owner;
    setFocusable(false);
    setContentAreaFilled(false);
    setBorderPainted(false);

    // Setting the preferred, minimum and maximum sizes to the same value keeps layouts from
    // stretching the swatch.
    Dimension size = new Dimension(30, 30);
    setPreferredSize(size);
    setMinimumSize(size);
    setMaximumSize(size);

    setActionCommand("show color picker");
    addActionListener(this);
  }

  @Override public final void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    // Painting uses the preferred size and not the real bounds, so a larger button still draws
    // only a 30-by-30 swatch at its top-left.
    int width = getPreferredSize().width;
    int height = getPreferredSize().height;
    g2.setPaint(owner.model.measureButton.getColor());
    // The fill is inset by one pixel on each side to leave room for the grey border: for 30 pixels
    // it covers pixels 1 to 28, and the border covers 0 and 29.
    g2.fill(new Rectangle(1, 1, width-2, height-2));
    g2.setPaint(new Color(120, 120, 120));
    g2.drawLine(0, 0, width-1, 0);
    g2.drawLine(width-1, 0, width-1, height-1);
    g2.drawLine(width-1, height-1, 0, height-1);
    g2.drawLine(0, height-1, 0, 0);
  }

  public final void actionPerformed(ActionEvent e) {
    // The command string is the one set in the constructor.
    if ("show color picker".equals(e.getActionCommand())) {
      // The current color is preselected. A null choice leaves the measure colour and the swatch
      // unchanged.
      owner.inputHandler.setSelectedColor(owner.model.measureButton.getColor());
      Color c;
      if ((c = owner.inputHandler.chooseColor()) != null) {
        owner.model.measureButton.setColor(c);
        owner.repaintSwatch();
      }
    }
  }

}
