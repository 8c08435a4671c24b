package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The measure tool's "Line" job in the program started as `picture.jpg 100 mm`. */
class MeasureLineTest {
  @TempDir File dir;
  Gui gui;

  @BeforeEach void start() throws Exception {
    gui = Gui.start(dir, "100", "mm");
    gui.tool(MeasureButton.class);
    gui.press("Line");
  }

  @AfterEach void close() throws Exception {
    gui.close();
  }

  Component[] measures() {
    return gui.viewer.editor.getDrawingPane().getComponentsInLayer(DrawingPane.BASE_LAYER);
  }

  @Test void dragReadsTheDistanceInTheScaleAndUnit() throws Exception {
    gui.drag(100, 100, 300, 100);
    assertEquals("Distance: 50 mm", gui.status());
    gui.drag(300, 100, 100, 250); // the end handle
    assertEquals("Distance: 37.5 mm", gui.status());

    edt(() -> gui.viewer.editor.setZoom(2));
    assertEquals("Distance: 37.5 mm", gui.status());
    Component line = measures()[0];
    assertEquals(new Rectangle(197, 197, 7, 307), line.getBounds());

    gui.tool(SpotButton.class);
    assertFalse(line.isVisible());
    gui.tool(MeasureButton.class);
    assertTrue(line.isVisible());
  }

  @Test void multipleMeasurementsListEachAndTotal() throws Exception {
    gui.press("Multiple measurements");
    gui.drag(50, 50, 250, 50);
    gui.drag(50, 150, 150, 150);
    assertEquals("D1: 50 mm  D2: 25 mm  Total: 75 mm", gui.status());
    for (int y = 200; y < 290; y += 30) {
      gui.drag(50, y, 90, y);
    }
    assertEquals(5, measures().length);
    assertEquals("Total: 105 mm", gui.status()); // five or more: the total only

    gui.press("Multiple measurements"); // off with more than one: all go
    assertEquals(0, measures().length);
    gui.drag(50, 50, 250, 50);
    gui.drag(50, 150, 150, 150);
    assertEquals(1, measures().length);
    assertEquals("Distance: 25 mm", gui.status());
  }

  @Test void clearRemovesAllMeasurements() throws Exception {
    gui.press("Multiple measurements");
    gui.drag(50, 50, 250, 50);
    gui.drag(50, 150, 150, 150);
    assertEquals(2, measures().length);
    gui.press("Clear");
    assertEquals(0, measures().length);
    gui.drag(50, 50, 90, 50);
    assertEquals("Distance: 10 mm", gui.status());
  }
}
