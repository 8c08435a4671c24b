/*
 * Turns arrow key presses into one-step moves of the selection. Each press of left, right, up or
 * down shifts the selection's point by one unit along a single axis through
 * SelectionState.moveSelection.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ArrowKeyHandler
   extends KeyAdapter {
   // Instance variables
   private SelectionState selection;

   // Constructor
   ArrowKeyHandler(SelectionState obj, InputHandler input) {
      selection = obj;
   }

   // Event handlers
   @Override
   public final void keyPressed(KeyEvent e) {
      // Move the selection if an arrow key is pressed
      int xOff = 0;
      int yOff = 0;

      // Only one offset is set per key, so a press never moves diagonally; any other key leaves
      // both offsets at zero.
      if (e.getKeyCode() == KeyEvent.VK_LEFT) {
         // Left
         xOff = -1;
      } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
         // Right
         xOff = 1;
      } else if (e.getKeyCode() == KeyEvent.VK_UP) {
         // Up
         yOff = -1;
      } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
         // Down
         yOff = 1;
      }

      if (xOff != 0 || yOff != 0) {
         // The target is the current point plus the offset: a point at (10, 5) with LEFT pressed
         // moves to (9, 5).
         SelectionState.moveSelection(selection, selection.point.x + xOff,
            selection.point.y + yOff);
      }
   }
}
