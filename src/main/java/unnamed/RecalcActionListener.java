/*
 * On an action, asks the target's task to recalculate, then sets the target disabled and enabled
 * again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecalcActionListener
   implements ActionListener {

   private TaskTarget target;

   RecalcActionListener(TaskTarget obj, CanvasModel model) {
      target = obj;
   }

   public final void actionPerformed(ActionEvent e) {
      target.task.recalculate();
      target.setEnabled(false);
      target.setEnabled(true);
   }
}
