package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Something drawn on the CanvasModel: a spot or a shape. Each has a popup menu, at most one
 * forwarding listener, and handles on the canvas that show while it is being edited.
 */
abstract class AnnotationComponent extends JComponent {

    final AnnotationPopupMenu popup = new AnnotationPopupMenu(this);
    String description = "";
    private ForwardingMouseListener forwarder;

    /** The canvas this annotation lies on; null once it has been taken off. */
    CanvasModel getCanvas() {
        return (CanvasModel) getParent();
    }

    /** Shows a MeasurementPane for this annotation in a dialog. */
    final void edit() {
        JOptionPane.showMessageDialog(getCanvas(), new MeasurementPane(this),
                "Edit " + getName(), JOptionPane.PLAIN_MESSAGE);
    }

    /** Replaces the forwarding listener; null removes it. */
    final void setForwardingListener(ForwardingMouseListener l) {
        if (forwarder != null) {
            removeMouseListener(forwarder);
            removeMouseMotionListener(forwarder);
        }
        forwarder = l;
        if (l != null) {
            addMouseListener(l);
            addMouseMotionListener(l);
        }
    }

    /** Tells listeners that the measurement has been edited. */
    final void commit() {
        firePropertyChange("measurement", false, true);
    }

    abstract void setLineWidth(float lineWidth);

    abstract float getLineWidth();

    /** Lays the annotation out again at the canvas scale. */
    abstract void updateShape();

    /** Shows or hides the handles. */
    abstract void setEditing(boolean editing);

    /** The handles this annotation keeps on the canvas. */
    abstract List getHandles();
}
