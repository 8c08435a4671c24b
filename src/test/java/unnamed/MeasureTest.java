/*
 * Drives the measure tool on a picture started with scale 100 and unit mm; the 400 px wide picture
 * gives 0.25 mm per pixel and 0.0625 mm² per square pixel. Each test presses option buttons by
 * label, draws with drags or clicks in pane coordinates, then checks the status text and the
 * measurement components. A fresh Gui is started in a temporary folder before each test and closed
 * after it.
 */
package unnamed;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The measure tool's "Line" and "Area" jobs in the program started as `picture.jpg 100 mm`. */
class MeasureTest {
  @TempDir File dir;
  Gui gui;

  @BeforeEach void start() throws Exception {
    gui = Gui.start(dir, "100", "mm");
    gui.tool(MeasureButton.class);
  }

  @AfterEach void close() throws Exception {
    gui.close();
  }

  /**
   * Each measurement is one component in the drawing pane's base layer, so the array length counts
   * measurements.
   */
  Component[] measures() {
    return gui.viewer.editor.getDrawingPane().getComponentsInLayer(DrawingPane.BASE_LAYER);
  }

  @Test void dragReadsTheDistanceInTheScaleAndUnit() throws Exception {
    gui.press("Line");
    // 200 px × 0.25 mm = 50 mm.
    gui.drag(100, 100, 300, 100);
    assertEquals("Distance: 50 mm", gui.status());
    // Dragging the end from (300, 100) to (100, 250) leaves a vertical 150 px line, 37.5 mm.
    gui.drag(300, 100, 100, 250); // the end handle
    assertEquals("Distance: 37.5 mm", gui.status());

    edt(() -> gui.viewer.editor.setZoom(2));
    assertEquals("Distance: 37.5 mm", gui.status());
    Component line = measures()[0];
    // At zoom 2 the line spans (200, 200) to (200, 500); its bounds add 3 px on every side, x 197
    // to 204 and y 197 to 504.
    assertEquals(new Rectangle(197, 197, 7, 307), line.getBounds());

    // Another tool hides the measurements, and picking the measure tool again shows them.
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
    // Three 40 px lines at y 200, 230 and 260 add 10 mm each: 75 + 30 = 105.
    for (int y = 200; y < 290; y += 30) {
      gui.drag(50, y, 90, y);
    }
    assertEquals(5, measures().length);
    assertEquals("Total: 105 mm", gui.status()); // five or more: the total only

    gui.press("Multiple measurements"); // off with more than one: all go
    assertEquals(0, measures().length);
    // With the option off, each new line replaces the last, so only the 100 px one (25 mm)
    // remains.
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
    // A 40 px line after clearing reads 10 mm on its own, so nothing earlier still counts.
    gui.drag(50, 50, 90, 50);
    assertEquals("Distance: 10 mm", gui.status());
  }

  @Test void closedSquareReadsItsArea() throws Exception {
    gui.press("Area");
    gui.click(100, 100);
    gui.click(200, 100);
    gui.click(200, 200);
    gui.click(100, 200);
    // Clicking the first point again closes the 100 px square: 10000 px² × 0.0625 = 625 mm².
    gui.click(100, 100);
    assertEquals("Area: 625 mm\u00b2", gui.status());

    // Moving (200, 200) to (300, 200) makes a trapezoid with parallel sides 100 and 200 px and
    // height 100: 15000 px², 937.5 mm².
    gui.drag(200, 200, 300, 200); // a corner
    assertEquals("Area: 937.5 mm\u00b2", gui.status());

    edt(() -> gui.viewer.editor.setZoom(2));
    assertEquals("Area: 937.5 mm\u00b2", gui.status());
    // The shape spans x 200 to 600 and y 200 to 400 at zoom 2, again padded by 3 px.
    assertEquals(new Rectangle(197, 197, 407, 207), measures()[0].getBounds());
  }

  @Test void onlyTheFirstOfThreeOrMorePointsCloses() throws Exception {
    gui.press("Area");
    gui.press("Multiple measurements");
    gui.click(100, 100);
    gui.click(200, 100);
    gui.mouse(MOUSE_MOVED, 100, 100, 0, NOBUTTON);
    MeasureButton tool = find(gui.viewer, MeasureButton.class);
    AreaPoint first = (AreaPoint) SwingUtilities.getDeepestComponentAt(
        gui.viewer.editor.getDrawingPane(), 100, 100);
    assertNotSame(tool.closeCursor, first.getCursor());
    gui.click(100, 100); // two points: no close
    gui.click(200, 200);
    gui.click(200, 200); // not the first: no close
    assertEquals("Area: 0 mm\u00b2", gui.status());

    // With three points, hovering the first shows the close cursor, and clicking it closes the
    // triangle (100, 100), (200, 100), (200, 200): 5000 px², 312.5 mm².
    gui.mouse(MOUSE_MOVED, 100, 100, 0, NOBUTTON);
    assertSame(tool.closeCursor, first.getCursor());
    gui.click(100, 100);
    assertEquals("Area: 312.5 mm\u00b2", gui.status());

    gui.click(300, 250); // a new area
    // The new one-point area is still open, so it reads 0 and the total is the closed one alone.
    assertEquals("A1: 312.5 mm\u00b2  A2: 0 mm\u00b2  Total: 312.5 mm\u00b2", gui.status());
  }
}
