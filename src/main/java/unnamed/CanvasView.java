package unnamed;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * The drawing pane's bottom layer: the picture with the annotation layer stacked over it, both
 * at the zoomed size.
 */
final class CanvasView extends JComponent implements PropertyChangeListener {

    private DrawingPane pane;
    private CanvasModel model;

    CanvasView(DrawingPane pane, CanvasModel model) {
        this.pane = pane;
        this.model = model;
        // Index 0 paints on top, so the annotations lie over the picture.
        add(model);
        add(model.document);
        model.document.addPropertyChangeListener("preferredSize", this);
        refreshView();
    }

    /** The picture's image or scale changed. */
    public final void propertyChange(PropertyChangeEvent e) {
        refreshView();
    }

    final void refreshView() {
        Dimension size = model.document.getPreferredSize();
        setSize(size);
        model.document.setBounds(0, 0, size.width, size.height);
        model.setBounds(0, 0, size.width, size.height);
        pane.revalidate();
        pane.repaint();
    }
}
