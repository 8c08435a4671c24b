/*
 * Checks zooming, scrolling and the grid on a freshly started 400 × 300 picture. Tests drive the
 * zoom bar's buttons, percent label and slider directly on the event thread and read back the
 * editor's zoom, the viewport and the canvas size, comparing zoom values with a small tolerance.
 * The grid test paints the document into an image and samples pixels.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The zoom bar, scrolling and View > Grid of the started program. */
class ViewingTest {
  @TempDir File dir;
  Gui gui;
  ScrollableEditor editor;
  ScrollZoomBar bar;

  @BeforeEach void start() throws Exception {
    gui = Gui.start(dir);
    editor = gui.viewer.editor;
    bar = find(gui.viewer, ScrollZoomBar.class);
  }

  @AfterEach void close() throws Exception {
    gui.close();
  }

  @Test void zoomInStepsAndThePercentPopupResets() throws Exception {
    edt(() -> {
      bar.zoomInButton.doClick();
      bar.zoomInButton.doClick();
      // Two steps in from 1.0 reach 1.5, so the 400 × 300 canvas becomes 600 × 450.
      assertEquals(1.5, editor.getZoom(), 1e-6);
      assertEquals("150%", bar.percentLabel.getText());
      assertEquals(new Dimension(600, 450), gui.canvas.getSize());

      // A press on the percent label shows the reset button; reset returns to 1.0 and hides it
      // again.
      bar.percentLabel.dispatchEvent(
          new MouseEvent(bar.percentLabel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
      assertTrue(bar.zoomResetButton.isShowing());
      bar.zoomResetButton.doClick();
      assertEquals(1.0, editor.getZoom(), 1e-9);
      assertEquals("100%", bar.percentLabel.getText());
      assertFalse(bar.zoomResetButton.isShowing());
    });
  }

  @Test void buttonsStepBothWaysAndGreyOutAtTheLimits() throws Exception {
    edt(() -> {
      bar.zoomOutButton.doClick();
      assertEquals(0.9, editor.getZoom(), 1e-6);
      while (bar.zoomOutButton.isEnabled()) bar.zoomOutButton.doClick();
      // The loops end only because each button greys out at its limit, where the zoom equals the
      // limit exactly.
      assertEquals(editor.getMinZoom(), editor.getZoom(), 1e-9);
      assertTrue(bar.zoomInButton.isEnabled());
      while (bar.zoomInButton.isEnabled()) bar.zoomInButton.doClick();
      assertEquals(editor.getMaxZoom(), editor.getZoom(), 1e-9);
      assertTrue(bar.zoomOutButton.isEnabled());
    });
  }

  @Test void sliderZoomsOnlyWhilePressed() throws Exception {
    edt(() -> {
      ZoomSlider slider = bar.zoomSlider;
      // Without a press on the slider, setting its value leaves the zoom at 1.0.
      slider.setValue(80);
      assertEquals(1.0, editor.getZoom(), 1e-9);
      slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false));
      // While pressed, value 100 maps to the maximum zoom, shown as 1000%.
      slider.setValue(100);
      assertEquals(editor.getMaxZoom(), editor.getZoom(), 1e-6);
      assertEquals("1000%", bar.percentLabel.getText());
      slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
      // After release, value changes are ignored again.
      slider.setValue(50);
      assertEquals(editor.getMaxZoom(), editor.getZoom(), 1e-6);
    });
  }

  @Test void zoomKeepsThePointAtTheCentreOfTheView() throws Exception {
    edt(() -> bar.setZoom(3));
    edt(() -> editor.scrollTo(new Point(200, 150)));
    edt(() -> {
      Point.Double before = centre();
      // One step in from zoom 3 gives 3.5; the image point at the view's centre may move by at
      // most 1 px.
      bar.zoomInButton.doClick();
      assertEquals(3.5, editor.getZoom(), 1e-6);
      assertEquals(before.x, centre().x, 1);
      assertEquals(before.y, centre().y, 1);
    });
  }

  /** The image point at the centre of the view. */
  private Point.Double centre() {
    // View coordinates divided by the zoom give image coordinates; for example, view position
    // (200, 150) and extent 400 × 300 at zoom 2 give ((200 + 200) / 2, (150 + 150) / 2) = (200,
    // 150).
    Point p = editor.getViewport().getViewPosition();
    Dimension s = editor.getViewport().getExtentSize();
    double z = editor.getZoom();
    return new Point.Double((p.x + s.width / 2.0) / z, (p.y + s.height / 2.0) / z);
  }

  @Test void gridShowsALineEveryTenthOfTheWidthWhileTicked() throws Exception {
    // A tenth of the 400 px width is 40 px, so (40, 10), (10, 40) and (360, 290) lie on grid lines
    // while (39, 10), just beside the first, does not.
    int blue = Color.BLUE.getRGB();
    gui.press("Grid");
    BufferedImage shown = picture();
    assertEquals(blue, shown.getRGB(40, 10));
    assertEquals(blue, shown.getRGB(360, 290));
    assertEquals(blue, shown.getRGB(10, 40));
    assertNotEquals(blue, shown.getRGB(39, 10));
    // Pressing Grid again unticks it and the lines go.
    gui.press("Grid");
    assertNotEquals(blue, picture().getRGB(40, 10));
  }

  /** The picture as it is painted now, with what lies on it. */
  private BufferedImage picture() throws Exception {
    // The image has the unzoomed picture's 400 × 300 size, so pixel coordinates are picture
    // coordinates; painting happens on the event thread.
    BufferedImage out = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    edt(() -> {
      Graphics2D g = out.createGraphics();
      editor.getDocument().paint(g);
      g.dispose();
    });
    return out;
  }
}
