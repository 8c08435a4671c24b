package unnamed;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The measure tool's "Area" job: click corners, click the first again to close. */
class MeasureAreaTest {
  @TempDir File dir;
  Gui gui;

  @BeforeEach void start() throws Exception {
    gui = Gui.start(dir, "100", "mm");
    gui.tool(MeasureButton.class);
    gui.press("Area");
  }

  @AfterEach void close() throws Exception {
    gui.close();
  }

  @Test void closedSquareReadsItsArea() throws Exception {
    gui.click(100, 100);
    gui.click(200, 100);
    gui.click(200, 200);
    gui.click(100, 200);
    gui.click(100, 100);
    assertEquals("Area: 625 mm\u00b2", gui.status());

    gui.drag(200, 200, 300, 200); // a corner
    assertEquals("Area: 937.5 mm\u00b2", gui.status());

    edt(() -> gui.viewer.editor.setZoom(2));
    assertEquals("Area: 937.5 mm\u00b2", gui.status());
    assertEquals(new Rectangle(197, 197, 407, 207), gui.viewer.editor.getDrawingPane()
        .getComponentsInLayer(DrawingPane.BASE_LAYER)[0].getBounds());
  }

  @Test void onlyTheFirstOfThreeOrMorePointsCloses() throws Exception {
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

    gui.mouse(MOUSE_MOVED, 100, 100, 0, NOBUTTON);
    assertSame(tool.closeCursor, first.getCursor());
    gui.click(100, 100);
    assertEquals("Area: 312.5 mm\u00b2", gui.status());

    gui.click(300, 250); // a new area
    assertEquals("A1: 312.5 mm\u00b2  A2: 0 mm\u00b2  Total: 312.5 mm\u00b2", gui.status());
  }
}
