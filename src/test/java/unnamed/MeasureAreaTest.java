package unnamed;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static unnamed.MeasureLineTest.*;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The measure tool's "Area" job: click corners, click the first again to close. */
class MeasureAreaTest {

  private static void click(int x, int y) throws Exception {
    mouse(MOUSE_PRESSED, x, y);
    mouse(MOUSE_RELEASED, x, y);
  }

  @AfterEach
  void close() throws Exception {
    edt(frame::dispose);
  }

  @Test
  void closedSquareReadsItsArea() throws Exception {
    open(0, null);
    edt(mb::setLineMode);
    click(100, 100);
    click(200, 100);
    click(200, 200);
    click(100, 200);
    click(100, 100);
    assertEquals("Area: 10,000 px\u00b2", status());

    drag(200, 200, 300, 200); // a corner
    assertEquals("Area: 15,000 px\u00b2", status());

    edt(() -> ed.setZoom(2));
    assertEquals("Area: 15,000 px\u00b2", status());
    assertEquals(new Rectangle(197, 197, 407, 207), measures()[0].getBounds());
  }

  @Test
  void onlyTheFirstOfThreeOrMorePointsCloses() throws Exception {
    open(100, "mm");
    edt(mb::setLineMode);
    edt(() -> mb.setLineModeEnabled(true));
    click(100, 100);
    click(200, 100);
    mouse(MOUSE_MOVED, 100, 100);
    AreaPoint first = (AreaPoint) SwingUtilities.getDeepestComponentAt(ed.getDrawingPane(), 100, 100);
    assertNotSame(mb.closeCursor, first.getCursor());
    click(100, 100); // two points: no close
    click(200, 200);
    click(200, 200); // not the first: no close
    assertEquals("Area: 0 mm\u00b2", status());

    mouse(MOUSE_MOVED, 100, 100);
    assertSame(mb.closeCursor, first.getCursor());
    click(100, 100);
    assertEquals("Area: 312.5 mm\u00b2", status());

    click(300, 250); // a new area
    assertEquals(2, measures().length);
    assertEquals("A1: 312.5 mm\u00b2  A2: 0 mm\u00b2  Total: 312.5 mm\u00b2", status());
  }
}
