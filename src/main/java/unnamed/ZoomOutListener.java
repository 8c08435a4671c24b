package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Steps the zoom of the bar down when its ZoomOutButton is pressed.
 */
final class ZoomOutListener implements ActionListener {
  private ScrollZoomBar bar;

  /**
   * The button argument is accepted but not kept.
   */
  ZoomOutListener(ZoomOutButton button, ScrollZoomBar bar) {
    this.bar = bar;
  }

  public final void actionPerformed(ActionEvent e) {
    ScrollZoomBar.stepZoom(bar, -1);
  }
}
