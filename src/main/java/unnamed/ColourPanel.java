/*
 * Lays out a small panel showing a colour picker swatch followed by a "Colour" caption on a single
 * row, and lets callers repaint the swatch.
 */
package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class ColourPanel
   extends JPanel {

   // Instance variables
   private ColorPickerButton swatch    = new ColorPickerButton(this);
   /**
    * Field initialisers run before the constructor body, so model is not yet assigned when the
    * swatch and this handler are built.
    */
   InputHandler inputHandler      = new InputHandler(this);

   final ToolPanel model;

   // Constructor
   ColourPanel(ToolPanel toolPanel) {
      // Create ui elements
      model = toolPanel;

      Font labelFont = new Font("SansSerif", Font.PLAIN, 10);
      JLabel label   = new JLabel("Colour");
      label.setFont(labelFont);

      this.setLayout(new GridBagLayout());
      GridBagConstraints gridConstraints = new GridBagConstraints();

      // Add components to the panel
      gridConstraints.gridx = GridBagConstraints.RELATIVE;
      // A RELATIVE gridx with a fixed gridy of 0 places each added component to the right of the
      // previous one in one row.
      gridConstraints.gridy = 0;

      gridConstraints.anchor = GridBagConstraints.LINE_START;
      // The swatch gets a 17 pixel left inset; the label then sits 5 pixels after the swatch.
      gridConstraints.insets = new Insets(0,17,0,0);
      this.add(swatch, gridConstraints);
      gridConstraints.insets = new Insets(0,5,0,0);
      this.add(label, gridConstraints);
   }

   // Public methods
   public final void repaintSwatch() {
      swatch.repaint();
   }
}
