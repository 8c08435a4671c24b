/*
 * Relays each mouse and motion event it receives to one fixed component, converting the event's
 * coordinates from its source component into that component's space before dispatching it there.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Convenience class for forwarding mouse events.
 */
public final class ForwardingMouseListener extends MouseInputAdapter {

    private Component component;

    public ForwardingMouseListener(Component component) {
        this.component = component;
    }

    /**
     * Forwards this mouse event to the target component.
     * 
     * @param e
     *            The event we're forwarding.
     */
    public final void mouseClicked(MouseEvent e) {
        forward(e);
    }

    public final void mousePressed(MouseEvent e) {
        forward(e);
    }

    public final void mouseReleased(MouseEvent e) {
        forward(e);
    }

    public final void mouseEntered(MouseEvent e) {
        forward(e);
    }

    public final void mouseExited(MouseEvent e) {
        forward(e);
    }

    public final void mouseDragged(MouseEvent e) {
        forward(e);
    }

    public final void mouseMoved(MouseEvent e) {
        forward(e);
    }

    /**
     * convertMouseEvent builds a new event whose point is relative to component, so the target's
     * own listeners see positions in their own space; dispatchEvent delivers it synchronously.
     */
    private void forward(MouseEvent e) {
        MouseEvent temp = SwingUtilities.convertMouseEvent(e.getComponent(), e,
                component);
        component.dispatchEvent(temp);
    }
}
