package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * A press on the percent label shows a popup at (x, y) relative to the label, holding the bar's
 * zoomResetButton. Pressing the reset button hides the popup again.
 */
final class SliderMouseListener
   extends MouseAdapter
   implements ActionListener {

   private final JPopupMenu menu = new JPopupMenu();
   private final int x, y;

   /**
    * The slider and popup arguments are accepted but not kept.
    */
   SliderMouseListener(ScrollZoomBar bar, ZoomSlider slider, int x, int y,
      boolean popup) {

      this.x = x;
      this.y = y;
      menu.add(bar.zoomResetButton);
      bar.zoomResetButton.addActionListener(this);
   }

   public final void mousePressed(MouseEvent e) {
      menu.show(e.getComponent(), x, y);
   }

   public final void actionPerformed(ActionEvent e) {
      menu.setVisible(false);
   }
}
