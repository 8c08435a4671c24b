/*
 * Checks the side panel against two spots drawn with the spot tool before each test: a 10 px drag
 * at (100, 100) gives radius 10 and a 20 px drag at (250, 100) radius 20. The later-drawn big spot
 * sits at index 0 of the canvas's annotations and the small one at index 1. Tests reach the layers
 * list, the measurements list and the Canvas toggle through the Gui helper's lookups, doing Swing
 * work inside edt.
 */
package unnamed;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The side panel: the Canvas tool, the measurement list and the layers, with two spots drawn. */
class SidePanelTest {
  @TempDir File dir;
  Gui gui;
  CanvasModel canvas;
  SpotFigure small, big;

  @BeforeEach void start() throws Exception {
    gui = Gui.start(dir);
    canvas = gui.canvas;
    gui.tool(SpotButton.class);
    gui.drag(100, 100, 110, 100);
    gui.drag(250, 100, 270, 100);
    small = (SpotFigure) canvas.getAnnotations().get(1);
    big = (SpotFigure) canvas.getAnnotations().get(0);
  }

  @AfterEach void close() throws Exception {
    gui.close();
  }

  @Test void moveBackMovesTheSelectedLayerWhileItCan() throws Exception {
    edt(() -> {
      LayersPanel layers = find(gui.viewer, LayersPanel.class);
      JList<?> list = find(layers, JList.class);
      MoveBackButton moveBack = find(layers, MoveBackButton.class);
      assertArrayEquals(new Object[] {"Spot 1", "Spot 2"}, gui.rows(LayersPanel.class));
      // Move back needs a selected layer that is not already last; index 1 is last here.
      assertFalse(moveBack.isEnabled());
      list.setSelectedIndex(1);
      assertFalse(moveBack.isEnabled(), "the back layer cannot move back");
      list.setSelectedIndex(0);
      assertTrue(moveBack.isEnabled());
      // The click moves the big spot from index 0 to index 1 of the annotations.
      moveBack.doClick();
      assertEquals(big, canvas.getAnnotations().get(1));
      assertEquals(1, list.getSelectedIndex(), "the moved layer stays selected");
    });
  }

  @Test void measurementListFollowsResizesDeletesAndRecalculates() throws Exception {
    MeasurementsPanel panel = find(gui.viewer, MeasurementsPanel.class);
    // The layer list is found inside the panel's controller, so a measurement selection can be
    // checked against the layers.
    JList<?> layerList = find(panel.controller, JList.class);
    edt(() -> {
      assertArrayEquals(new Object[] {"Spot: r = 10 px", "Spot: r = 20 px"}, gui.rows(MeasurementsPanel.class));
      // Row 1 is the big spot; selecting it makes it the panel's source and selects the layer at
      // its canvas position.
      find(panel, JList.class).setSelectedIndex(1);
      assertSame(big, panel.source);
      assertEquals(canvas.getPosition(big), layerList.getSelectedIndex(), "its layer is selected");
    });
    gui.tool(SelectToolButton.class);
    gui.click(250, 100);
    // A point 4 px into the big spot's right handle, in canvas coordinates; dragging it 10 px
    // right grows the radius from 20 to 30.
    Point p = SwingUtilities.convertPoint(AnnotationsTest.rightHandle(big), 4, 4, canvas);
    gui.drag(p.x, p.y, p.x + 10, p.y);
    assertEquals("Spot: r = 30 px", gui.rows(MeasurementsPanel.class)[1]);
    assertEquals(big.getWidth(), panel.width);

    // A right-button press on the big spot, whose popup's Delete then removes it.
    gui.mouse(MOUSE_PRESSED, 250, 100, InputEvent.BUTTON3_DOWN_MASK, BUTTON3);
    edt(() -> button(big.popup, "Delete").doClick());
    edt(() -> {
      assertArrayEquals(new Object[] {"Spot: r = 10 px"}, gui.rows(MeasurementsPanel.class));
      // Deleting the source clears it and the layer selection.
      assertNull(panel.source);
      assertEquals(-1, layerList.getSelectedIndex());
      // Changing a radius directly leaves the row as it was until Recalculate is pressed.
      small.setRadius(15);
      assertEquals("Spot: r = 10 px", gui.rows(MeasurementsPanel.class)[0], "not committed yet");
      button(panel, "Recalculate").doClick();
      assertEquals("Spot: r = 15 px", gui.rows(MeasurementsPanel.class)[0]);
    });
  }

  /** A left-button event at a point of the view, where the pointer is. */
  private void pan(int id, int x, int y) throws Exception {
    // x and y are relative to the viewport; adding the view position turns them into pane
    // coordinates, so a fixed screen point stays fixed while the view scrolls.
    edt(() -> {
      DrawingPane pane = gui.viewer.editor.getDrawingPane();
      Point view = gui.viewer.editor.getViewport().getViewPosition();
      pane.dispatchEvent(new MouseEvent(pane, id, 0, InputEvent.BUTTON1_DOWN_MASK,
          x + view.x, y + view.y, 1, false, BUTTON1));
    });
  }

  @Test void canvasToolPansThePictureInsideItsEdges() throws Exception {
    // At zoom 3 the 400 × 300 picture fills 1200 × 900, leaving room to scroll.
    edt(() -> gui.viewer.editor.setZoom(3));
    edt(() -> gui.viewer.editor.scrollTo(new Point(200, 150)));
    gui.press("Canvas");
    pan(MOUSE_PRESSED, 100, 100);
    pan(MOUSE_DRAGGED, 60, 70);
    // The pointer moved by (-40, -30) and the view is expected at (240, 180), 40 and 30 beyond the
    // scrolled-to (200, 150).
    assertEquals(new Point(240, 180), gui.viewer.editor.getViewport().getViewPosition());
    // A move far to the bottom right would push the view past its top-left edge, so the position
    // stops at (0, 0).
    pan(MOUSE_DRAGGED, 900, 900);
    assertEquals(new Point(0, 0), gui.viewer.editor.getViewport().getViewPosition());
    pan(MOUSE_RELEASED, 900, 900);

    gui.tool(SelectToolButton.class);
    assertFalse(button(gui.viewer.getContentPane(), "Canvas").isSelected());
    // Under the select tool the same press and drag does not pan, so the view stays at (0, 0).
    pan(MOUSE_PRESSED, 100, 100);
    pan(MOUSE_DRAGGED, 50, 50);
    assertEquals(new Point(0, 0), gui.viewer.editor.getViewport().getViewPosition());
  }
}
