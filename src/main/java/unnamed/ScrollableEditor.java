package unnamed;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;

/**
 * Scroll pane showing the drawing pane: the picture, its annotations and measurements, at one zoom.
 */
public final class ScrollableEditor extends JScrollPane {

    private DocumentModel document = new DocumentModel();
    private DrawingPane pane;

    public ScrollableEditor(StatusBar statusBar) {
        pane = new DrawingPane(this, statusBar, document);
        setViewportView(pane);
    }

    public final double getMinZoom() {
        return 0.1;
    }

    public final double getMaxZoom() {
        return 10.0;
    }

    public final double getZoom() {
        return getCanvas().getScale();
    }

    public final void setZoom(double zoom) {
        getCanvas().setScale(zoom);
    }

    public final CanvasModel getCanvas() {
        return pane.getModel();
    }

    public final DrawingPane getDrawingPane() {
        return pane;
    }

    public final DocumentModel getDocument() {
        return document;
    }

    /** The picture's size in image pixels. */
    public final Dimension getImageSize() {
        return document.getImageSize();
    }

    /** The drawing pane's size at the current zoom. */
    public final Dimension getContentSize() {
        return pane.getPreferredSize();
    }

    public final void scrollTo(Point position) {
        getViewport().setViewPosition(position);
    }
}
