/*
 * Brackets a resize drag on a handle: a press starts the owner's drag, records the zoom and the
 * press point, and shows the handle pressed; a release updates and ends the drag.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ResizeHandleMouseListener
   extends MouseAdapter {

   private ResizeHandle tool;

   // Constructor
   ResizeHandleMouseListener(ResizeHandle obj, SpotFigure canvas) {
      tool = obj;
   }

   // Public methods
   @Override
   public final void mousePressed(MouseEvent e) {
      tool.owner.beginDrag();
      tool.owner.updateDrag();

      // Set variables for drag event
      tool.setPressed(true);
      tool.setVisible(true);
      tool.zoomFactor = tool.owner.zoom;
      // The press point is converted into the display's coordinate space, so later drag steps
      // measure from the display rather than the handle.
      tool.dragPoint = SwingUtilities.convertPoint(tool, e.getPoint(),
         tool.owner.canvas.getDisplay());
   }

   @Override
   public final void mouseReleased(MouseEvent e) {
      tool.owner.updateDrag();
      tool.repaint();
      tool.owner.endDrag();

      // Unset variables for drag event
      tool.zoomFactor = -1;
      tool.dragPoint = null;
   }
}
