/*
 * Drives the started program through Gui with mouse events given in canvas coordinates, on a new
 * window and picture for each test, closed afterwards. The tests cover drawing spots at a zoom,
 * resizing them by a handle, closing a polygon, the annotation popup's edit, reorder and delete
 * items, shift-click selection and saving annotations as XML next to the picture.
 */
package unnamed;

import static java.awt.event.InputEvent.*;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Spots, polygons, the select tool, the annotation menu and saving, in the started program. */
class AnnotationsTest {
  @TempDir File dir;
  Gui gui;
  CanvasModel canvas;

  @BeforeEach void start() throws Exception {
    gui = Gui.start(dir, "100", "mm");
    canvas = gui.canvas;
  }

  @AfterEach void close() throws Exception {
    gui.close();
  }

  /** The annotation at a position of the drawing order, 0 at the front. */
  AnnotationComponent annotation(int position) {
    return (AnnotationComponent) canvas.getAnnotations().get(position);
  }

  static ResizeHandle rightHandle(SpotFigure spot) {
    // The second handle SpotFigure creates; the test drags it to the right to grow the radius.
    return (ResizeHandle) spot.getHandles().get(1);
  }

  @Test void spotIsDrawnListedAndResized() throws Exception {
    gui.tool(SpotButton.class);
    edt(() -> gui.viewer.editor.setZoom(2.0));
    // At zoom 2 the press at (200, 160) maps to image centre (100, 80) and the 20-pixel drag to
    // radius 10.
    gui.drag(200, 160, 220, 160);
    SpotFigure spot = (SpotFigure) annotation(0);
    assertEquals(new Point(100, 80), new Point((int) spot.getCenter().x, (int) spot.getCenter().y));
    assertEquals(10, spot.getRadius(), 1e-9);
    assertEquals(spot, gui.viewer.getMeasurements().get(0));
    edt(() -> {
      assertEquals("Spot: r = 10 px", gui.rows(MeasurementsPanel.class)[0]);
      assertEquals("Spot 1", gui.rows(LayersPanel.class)[0]);
    });
    // A 6-pixel drag at zoom 2 gives radius 3, and the new spot becomes annotation 0, in front of
    // the first.
    gui.drag(200, 160, 206, 160); // a press on the spot still starts a new one
    assertEquals(2, canvas.getAnnotations().size());
    assertEquals(3, ((SpotFigure) annotation(0)).getRadius(), 1e-9);

    edt(() -> gui.viewer.editor.setZoom(1.0));
    gui.tool(SelectToolButton.class);
    // At zoom 1 this is the centre of both spots; the small one is in front, so it is the one
    // selected.
    gui.click(100, 80);
    ResizeHandle small = rightHandle((SpotFigure) annotation(0)), right = rightHandle(spot);
    assertTrue(small.isVisible() && !right.isVisible());
    gui.click(100, 70); // inside the big spot only
    assertTrue(right.isVisible() && !small.isVisible());
    // A point 4 pixels into the handle, in canvas coordinates; dragging it 15 pixels right at zoom
    // 1 grows the radius from 10 to 25.
    Point p = SwingUtilities.convertPoint(right, 4, 4, canvas);
    gui.drag(p.x, p.y, p.x + 15, p.y);
    assertEquals(25, spot.getRadius(), 1e-9);
    gui.click(350, 250); // empty picture deselects
    assertFalse(right.isVisible());
  }

  @Test void polygonClosesOnItsFirstCornerAfterTwoOthers() throws Exception {
    gui.tool(AreaButton.class);
    gui.click(50, 50);
    gui.click(150, 50);
    // The click on the first corner adds no point and does not close with one other corner; after
    // two more corners it closes, leaving 4 points.
    gui.click(50, 50); // only one other corner: no close
    MeasureShape shape = ((ShapeOverlay) annotation(0)).shape;
    assertFalse(shape.isClosed());
    gui.click(150, 150);
    gui.click(50, 150);
    gui.click(50, 50);
    assertTrue(shape.isClosed());
    assertEquals(4, shape.getPoints().size());
    // A drag that starts on a closed polygon's corner moves that corner; the third point, first
    // placed at (150, 150), ends at (170, 160).
    gui.drag(150, 150, 170, 160);
    PointHandle corner = (PointHandle) shape.getPoints().get(2);
    assertEquals(new Point(170, 160), new Point((int) corner.getPosition().x, (int) corner.getPosition().y));
    edt(() -> gui.viewer.editor.setZoom(2.0));
    // The handle's current position follows the zoom: image (170, 160) at scale 2 is (340, 320).
    assertEquals(new Point(340, 320), corner.current);
    gui.click(300, 40); // the next click starts a new polygon
    assertEquals(2, canvas.getAnnotations().size());
    assertEquals(1, ((ShapeOverlay) annotation(0)).shape.getPoints().size());
  }

  @Test void popupMenuEditsReordersAndDeletes() throws Exception {
    gui.tool(SpotButton.class);
    gui.drag(100, 100, 130, 100);
    gui.drag(300, 100, 330, 100);
    SpotFigure back = (SpotFigure) annotation(1);
    gui.tool(SelectToolButton.class);
    // Gui marks a right press as the popup trigger; at (100, 100) only the back spot is hit.
    gui.mouse(MOUSE_PRESSED, 100, 100, BUTTON3_DOWN_MASK, BUTTON3);
    assertTrue(back.popup.isVisible());
    edt(() -> back.popup.setVisible(false)); // where the trigger comes on release
    edt(() -> back.dispatchEvent(new MouseEvent(back, MOUSE_RELEASED, 0, 0, 5, 5, 1, true, BUTTON3)));
    assertTrue(back.popup.isVisible());
    // Edit... opens a dialog whose spinner sets the line width, applied here and then confirmed
    // with OK.
    answer(() -> button(back.popup, "Edit...").doClick(), pane -> {
      find(pane, SpinnerPanel.class).spinner.setValue(10.0);
      button(pane, "Apply").doClick();
      button(pane, "OK").doClick();
    });
    assertEquals(10f, back.getLineWidth());

    for (String item : new String[] {"Move Forward", "Move Forward"}) // the second stops at the front
      edt(() -> button(back.popup, item).doClick());
    assertEquals(back, annotation(0));
    assertEquals(canvas.getComponentCount() - 2, canvas.getComponentZOrder(back)); // painted in front
    for (String item : new String[] {"Move Back", "Move Back"})
      edt(() -> button(back.popup, item).doClick());
    assertEquals(back, annotation(1));
    // Delete takes the figure off the canvas and out of the measurement list together.
    edt(() -> button(back.popup, "Delete").doClick());
    assertEquals(1, canvas.getAnnotations().size());
    assertNull(back.getParent());
    assertEquals(1, gui.viewer.getMeasurements().size());
  }

  @Test void shiftClickAddsToTheSelection() throws Exception {
    gui.tool(SpotButton.class);
    gui.drag(100, 100, 130, 100);
    gui.drag(300, 100, 330, 100);
    ResizeHandle first = rightHandle((SpotFigure) annotation(1));
    ResizeHandle second = rightHandle((SpotFigure) annotation(0));
    gui.tool(SelectToolButton.class);
    gui.click(100, 100);
    // The release also carries the shift mask, so the whole press and release counts as a
    // shift-click.
    gui.mouse(MOUSE_PRESSED, 300, 100, BUTTON1_DOWN_MASK | SHIFT_DOWN_MASK, BUTTON1);
    gui.mouse(MOUSE_RELEASED, 300, 100, SHIFT_DOWN_MASK, BUTTON1);
    assertTrue(first.isVisible() && second.isVisible());
    assertTrue(canvas.hasGroupSelection());
    // A plain click replaces the group with the one figure under it.
    gui.click(300, 100);
    assertTrue(!first.isVisible() && second.isVisible());
  }

  @Test void saveWritesEveryAnnotationBesideThePicture() throws Exception {
    gui.tool(SpotButton.class);
    gui.drag(100, 100, 130, 100);
    gui.tool(AreaButton.class);
    gui.click(200, 50);
    // A two-corner polygon that was never closed is still saved, so the message counts 2.
    gui.click(260, 50);
    String[] said = new String[1];
    answer(() -> button(gui.viewer.getJMenuBar(), "Save Annotations...").doClick(), pane -> {
      // The first dialog asks for a name; "notes" becomes notes.xml in the picture's folder, and
      // the second dialog reports the result.
      find(pane, JTextField.class).setText("notes");
      button(pane, "OK").doClick();
    }, pane -> {
      said[0] = String.valueOf(pane.getMessage());
      button(pane, "OK").doClick();
    });
    File saved = new File(dir, "notes.xml");
    assertEquals("Saved 2 annotations to " + saved, said[0]);
    String xml = Files.readString(saved.toPath());
    assertTrue(xml.contains("title=\"picture.jpg\""), xml);
    // A 30-pixel drag at the starting zoom gives radius 30 in image pixels.
    assertTrue(xml.contains("<spot") && xml.contains("radius=\"30.0\""), xml);
    assertTrue(xml.contains("<point x=\"260.0\" y=\"50.0\"/>"), xml);
  }
}
