package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.event.MouseInputAdapter;

/**
 * Sets the hue strip's value from the pointer's height on press and on drag.
 */
final class TrackDragListener extends MouseInputAdapter {

    private ColorSliderUI ui;

    TrackDragListener(ColorSliderUI ui) {
        this.ui = ui;
    }

    public final void mousePressed(MouseEvent e) {
        moveTo(e);
    }

    public final void mouseDragged(MouseEvent e) {
        moveTo(e);
    }

    private void moveTo(MouseEvent e) {
        JSlider slider = (JSlider) e.getComponent();
        if (slider.isEnabled()) {
            slider.setValue(ui.valueForYPosition(e.getY()));
        }
    }
}
