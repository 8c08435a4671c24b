package unnamed;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The measure tool's "Line" job, driven by mouse events on a shown editor. */
class MeasureLineTest {
  static StatusBar sb;
  static ScrollableEditor ed;
  static MeasureButton mb;
  static JFrame frame;

  /** A 400 x 300 picture started with SCALE and UNIT, the measure tool chosen. */
  static void open(double scale, String unit) throws Exception {
    Locale.setDefault(Locale.US);
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    new Robot().mouseMove(screen.width - 1, screen.height - 1); // keeps the real pointer off the frame
    edt(() -> {
      sb = new StatusBar();
      ed = new ScrollableEditor(sb);
      ed.getDocument().setImage(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB));
      mb = new MeasureButton(ed, sb, scale, unit);
      frame = new JFrame();
      frame.add(ed);
      frame.setBounds(0, 0, 600, 450);
      frame.setVisible(true);
      mb.setSelected(true);
    });
  }

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Sends a left-button event at a DrawingPane point to the frame, which picks the target. */
  static void mouse(int id, int x, int y) throws Exception {
    edt(() -> {
      Point p = SwingUtilities.convertPoint(ed.getDrawingPane(), x, y, frame);
      int down = id == MOUSE_PRESSED || id == MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
      frame.dispatchEvent(new MouseEvent(frame, id, System.currentTimeMillis(), down, p.x, p.y,
          1, false, id == MOUSE_MOVED ? NOBUTTON : BUTTON1));
    });
  }

  static void drag(int x1, int y1, int x2, int y2) throws Exception {
    mouse(MOUSE_PRESSED, x1, y1);
    mouse(MOUSE_DRAGGED, x2, y2);
    mouse(MOUSE_RELEASED, x2, y2);
  }

  static String status() throws Exception {
    String[] text = new String[1];
    edt(() -> text[0] = sb.label.getText());
    return text[0];
  }

  static Component[] measures() {
    return ed.getDrawingPane().getComponentsInLayer(DrawingPane.BASE_LAYER);
  }

  @AfterEach
  void close() throws Exception {
    edt(frame::dispose);
  }

  @Test
  void dragReadsDistanceInScaleAndUnit() throws Exception {
    open(100, "mm");
    drag(100, 100, 300, 100);
    assertEquals("Distance: 50 mm", status());
    drag(300, 100, 100, 250); // the end handle
    assertEquals("Distance: 37.5 mm", status());

    edt(() -> ed.setZoom(2));
    assertEquals("Distance: 37.5 mm", status());
    Component line = measures()[0];
    assertEquals(new Rectangle(197, 197, 7, 307), line.getBounds());

    edt(() -> mb.setSelected(false));
    assertFalse(line.isVisible());
    edt(() -> mb.setSelected(true));
    assertTrue(line.isVisible());
  }

  @Test
  void multipleMeasurementsListEachAndTotal() throws Exception {
    open(100, "mm");
    edt(() -> mb.setLineModeEnabled(true));
    drag(50, 50, 250, 50);
    drag(50, 150, 150, 150);
    assertEquals("D1: 50 mm  D2: 25 mm  Total: 75 mm", status());
    for (int y = 200; y < 290; y += 30) {
      drag(50, y, 90, y);
    }
    assertEquals(5, measures().length);
    assertEquals("Total: 105 mm", status()); // five or more: the total only

    edt(() -> mb.setLineModeEnabled(false)); // more than one: all go
    assertEquals(0, measures().length);
    drag(50, 50, 250, 50);
    drag(50, 150, 150, 150);
    assertEquals(1, measures().length);
    assertEquals("Distance: 25 mm", status());
  }

  @Test
  void clearButtonRemovesAllMeasurements() throws Exception {
    open(100, "mm");
    edt(() -> mb.setLineModeEnabled(true));
    drag(50, 50, 250, 50);
    drag(50, 150, 150, 150);
    assertEquals(2, measures().length);
    edt(() -> mb.helperButton.doClick());
    assertEquals(0, measures().length);
    drag(50, 50, 90, 50);
    assertEquals("Distance: 10 mm", status());
  }
}
