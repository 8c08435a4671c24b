package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Sends the pointer position to the target on press and on drag. Releases are ignored.
 */
final class DragAdapter extends MouseInputAdapter {

    private SelectionState target;

    DragAdapter(SelectionState target, InputHandler inputHandler) {
      this.target = target;
    }

    /**
     * Passes the pressed point to the target.
     *
     * @param e The event received when the mouse button was pressed.
     */
    public final void mousePressed(MouseEvent e) {
      Point p = e.getPoint();
      // The point is in the source component's coordinates and is passed unconverted.
      SelectionState.dragSelection(target, p.x, p.y);
    }

    /**
     * Passes the dragged point to the target.
     *
     * @param e The event received when the mouse was dragged.
     */
    public final void mouseDragged(MouseEvent e) {
      Point p = e.getPoint();
      SelectionState.dragSelection(target, p.x, p.y);
    }
}
