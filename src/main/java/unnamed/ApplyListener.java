package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener implements ActionListener {
  private ApplyButton owner;

  /**
   * The canvas argument is not kept; actionPerformed applies the button's own shape.
   */
  ApplyListener(ApplyButton owner, CanvasModel canvas) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.canvas.apply(owner.shape);
    owner.canvas.refresh();
    owner.setEnabled(false);
    owner.setEnabled(true);
  }

}
