package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Put on each annotation while the select tool is on: a press selects the annotation, and with
 * shift down adds it to the selected group.
 */
final class SelectListener extends MouseAdapter {

    private CanvasModel canvas;

    SelectListener(CanvasModel canvas) {
        this.canvas = canvas;
    }

    public final void mousePressed(MouseEvent e) {
        canvas.select((AnnotationComponent) e.getComponent(), e.isShiftDown());
    }
}
