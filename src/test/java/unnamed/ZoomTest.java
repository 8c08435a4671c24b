package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ZoomTest {
    private ScrollableEditor editor;
    private ScrollZoomBar bar;

    private void build(int w, int h) {
        editor = new ScrollableEditor(new StatusBar());
        editor.getDocument().setImage(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB));
        bar = new ScrollZoomBar(editor, 150);
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    void buttonsStepTheZoomAndGreyOutAtTheLimits() throws Exception {
        onEdt(() -> {
            build(100, 80);
            bar.zoomInButton.doClick();
            assertEquals(1.25, editor.getZoom(), 1e-6);
            bar.zoomInButton.doClick();
            assertEquals(1.5, editor.getZoom(), 1e-6);
            assertEquals("150%", bar.rulerBar.getText());
            for (int i = 0; i < 50 && bar.zoomInButton.isEnabled(); i++) {
                bar.zoomInButton.doClick();
            }
            assertEquals(editor.getMaxZoom(), editor.getZoom(), 1e-9);
            assertFalse(bar.zoomInButton.isEnabled());
            assertTrue(bar.zoomOutButton.isEnabled());

            bar.setZoom(1.0);
            assertTrue(bar.zoomInButton.isEnabled());
            bar.zoomOutButton.doClick();
            assertEquals(0.9, editor.getZoom(), 1e-6);
            assertEquals("90%", bar.rulerBar.getText());
            for (int i = 0; i < 50 && bar.zoomOutButton.isEnabled(); i++) {
                bar.zoomOutButton.doClick();
            }
            assertEquals(editor.getMinZoom(), editor.getZoom(), 1e-9);
            assertFalse(bar.zoomOutButton.isEnabled());
        });
    }

    @Test
    void sliderZoomsOnlyWhilePressed() throws Exception {
        onEdt(() -> {
            build(100, 80);
            ZoomSlider slider = bar.zoomSlider;
            slider.setValue(80);
            assertEquals(1.0, editor.getZoom(), 1e-9);
            slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false));
            slider.setValue(100);
            assertEquals(editor.getMaxZoom(), editor.getZoom(), 1e-6);
            assertEquals("1000%", bar.rulerBar.getText());
            slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
            slider.setValue(50);
            assertEquals(editor.getMaxZoom(), editor.getZoom(), 1e-6);
        });
    }

    @Test
    void zoomKeepsTheCentreAndTheLabelPopupResets() throws Exception {
        JFrame[] frame = new JFrame[1];
        try {
            onEdt(() -> {
                build(400, 300);
                editor.setPreferredSize(new Dimension(200, 150));
                frame[0] = new JFrame();
                frame[0].add(editor, BorderLayout.CENTER);
                frame[0].add(bar, BorderLayout.EAST);
                frame[0].pack();
                frame[0].setVisible(true);
                editor.scrollTo(new Point(100, 60));
            });
            onEdt(() -> {
                Point.Double before = centre();
                bar.zoomInButton.doClick();
                bar.zoomInButton.doClick();
                assertEquals(1.5, editor.getZoom(), 1e-6);
                Point.Double after = centre();
                assertEquals(before.x, after.x, 2);
                assertEquals(before.y, after.y, 2);

                PercentLabel label = bar.rulerBar;
                label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
                assertTrue(bar.zoomResetButton.isShowing());
                bar.zoomResetButton.doClick();
                assertEquals(1.0, editor.getZoom(), 1e-9);
                assertEquals("100%", label.getText());
                assertFalse(bar.zoomResetButton.isShowing());
                assertEquals(before.x, centre().x, 2);
            });
        } finally {
            onEdt(() -> frame[0].dispose());
        }
    }

    /** The image point at the centre of the view. */
    private Point.Double centre() {
        Point p = editor.getViewport().getViewPosition();
        Dimension s = editor.getViewport().getExtentSize();
        double z = editor.getZoom();
        return new Point.Double((p.x + s.width / 2.0) / z, (p.y + s.height / 2.0) / z);
    }
}
