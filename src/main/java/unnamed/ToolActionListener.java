/*
 * On an action, moves the button's annotation back through its owner, stops the owner's tool, then
 * disables and re-enables the button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolActionListener
   implements ActionListener {

   private MoveBackButton tool;

   ToolActionListener(MoveBackButton obj, CanvasModel model) {
      tool = obj;
   }

   public final void actionPerformed(ActionEvent e) {
      tool.owner.moveBack(tool.annotation);
      tool.owner.stopTool();
      tool.setEnabled(false);
      tool.setEnabled(true);
   }
}
