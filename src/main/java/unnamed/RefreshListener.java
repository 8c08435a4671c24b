/*
 * On click, it clears every measure held by the button's measure, then disables the button and
 * enables it again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
  private ClearButton panel;

  RefreshListener(ClearButton panel, MeasureButton button) {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent e) {
    panel.measure.clearMeasures();
    panel.setEnabled(false);
    panel.setEnabled(true);
  }
}
