package unnamed;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The started program on a generated 400 x 300 JPEG: spots, polygons, selection and saving. */
class AnnotationsTest {
  @TempDir File dir;
  AnnotationViewer viewer;
  CanvasModel canvas;

  @BeforeEach void start() throws Exception {
    File picture = new File(dir, "picture.jpg");
    ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture);
    edt(() -> {
      viewer = new AnnotationViewer(picture.toURI().toURL(), 0, null);
      viewer.setLocation(0, 0);
      viewer.setVisible(true);
    });
    for (int i = 0; i < 200 && find(viewer, MeasureButton.class, 0) == null; i++) {
      Thread.sleep(20);
      edt(() -> { });
    }
    canvas = viewer.canvas;
  }

  @AfterEach void close() throws Exception {
    edt(() -> viewer.dispose());
  }

  interface Step { void run() throws Exception; }

  static void edt(Step r) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      try { r.run(); } catch (Exception e) { throw new RuntimeException(e); }
    });
  }

  /** The n-th component of a type in the window, or null. */
  static <T> T find(Container c, Class<T> type, int n) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && n-- == 0) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type, n);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** A left-button event at a canvas point, sent to the window so Swing picks the target. */
  void mouse(int id, int x, int y, int button) throws Exception {
    edt(() -> {
      Point p = SwingUtilities.convertPoint(canvas, x, y, viewer);
      int down = id == MOUSE_RELEASED ? 0 : button == BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK
          : InputEvent.BUTTON3_DOWN_MASK;
      viewer.dispatchEvent(new MouseEvent(viewer, id, System.currentTimeMillis(), down, p.x, p.y,
          1, button == BUTTON3 && id == MOUSE_PRESSED, button));
    });
  }

  void drag(int x1, int y1, int x2, int y2) throws Exception {
    mouse(MOUSE_PRESSED, x1, y1, BUTTON1);
    mouse(MOUSE_DRAGGED, x2, y2, BUTTON1);
    mouse(MOUSE_RELEASED, x2, y2, BUTTON1);
  }

  void click(int x, int y) throws Exception {
    drag(x, y, x, y);
  }

  void tool(Class<? extends AbstractButton> type) throws Exception {
    edt(() -> find(viewer, type, 0).doClick());
  }

  @Test void startedProgramShowsThePicture() {
    assertEquals(400, viewer.editor.getImageSize().width);
    assertEquals(300, viewer.editor.getImageSize().height);
    assertEquals(400, canvas.getWidth());
  }

  @Test void spotIsDrawnResizedAndKeptOnThePicture() throws Exception {
    tool(SpotButton.class);
    edt(() -> viewer.editor.setZoom(2.0));
    drag(200, 160, 220, 160);
    SpotFigure spot = (SpotFigure) canvas.getAnnotations().get(0);
    assertEquals(100, spot.getCenter().x, 1e-9);
    assertEquals(80, spot.getCenter().y, 1e-9);
    assertEquals(10, spot.getRadius(), 1e-9);
    assertEquals(spot, viewer.getMeasurements().get(0));
    // a press on the spot still starts a new one
    drag(200, 160, 206, 160);
    assertEquals(2, canvas.getAnnotations().size());
    assertEquals(3, ((SpotFigure) canvas.getAnnotations().get(0)).getRadius(), 1e-9);

    edt(() -> viewer.editor.setZoom(1.0));
    assertEquals(new Point(100, 80), new Point((int) spot.bounds.getCenterX(), (int) spot.bounds.getCenterY()));
    tool(SelectToolButton.class);
    click(100, 80);
    ResizeHandle small = ((SpotFigure) canvas.getAnnotations().get(0)).getHandles().get(1);
    ResizeHandle right = spot.getHandles().get(1);
    assertTrue(small.isVisible() && !right.isVisible());
    click(100, 70); // inside the big spot only
    assertTrue(right.isVisible() && !small.isVisible());
    Point p = SwingUtilities.convertPoint(right, 4, 4, canvas);
    drag(p.x, p.y, p.x + 15, p.y);
    assertEquals(25, spot.getRadius(), 1e-9);
    click(350, 250); // empty picture deselects
    assertFalse(right.isVisible());
  }

  @Test void polygonClosesOnItsFirstCornerAndCornersDrag() throws Exception {
    tool(AreaButton.class);
    click(50, 50);
    click(150, 50);
    assertFalse(((ShapeOverlay) canvas.getAnnotations().get(0)).shape.isClosed());
    click(150, 150);
    click(50, 150);
    click(50, 50);
    MeasureShape shape = ((ShapeOverlay) canvas.getAnnotations().get(0)).shape;
    assertTrue(shape.isClosed());
    assertEquals(4, shape.getPoints().size());
    drag(150, 150, 170, 160);
    assertEquals(170, shape.getPoints().get(2).getPosition().x, 1e-9);
    assertEquals(160, shape.getPoints().get(2).getPosition().y, 1e-9);
    edt(() -> viewer.editor.setZoom(2.0));
    assertEquals(new Point(340, 320), shape.getPoints().get(2).current);
    click(300, 40); // the next click starts a new polygon
    assertEquals(2, canvas.getAnnotations().size());
    assertEquals(1, ((ShapeOverlay) canvas.getAnnotations().get(0)).shape.getPoints().size());
  }

  @Test void popupMenuReordersAndDeletes() throws Exception {
    tool(SpotButton.class);
    drag(100, 100, 130, 100);
    drag(300, 100, 330, 100);
    SpotFigure back = (SpotFigure) canvas.getAnnotations().get(1);
    tool(SelectToolButton.class);
    mouse(MOUSE_PRESSED, 100, 100, BUTTON3);
    assertTrue(back.popup.isVisible());
    edt(() -> ((JMenuItem) back.popup.getComponent(1)).doClick()); // Move Forward
    assertEquals(back, canvas.getAnnotations().get(0));
    assertEquals(0, canvas.getComponentZOrder(back) - canvas.getComponentCount() + 2);
    edt(() -> ((JMenuItem) back.popup.getComponent(3)).doClick()); // Delete
    assertEquals(1, canvas.getAnnotations().size());
    assertNull(back.getParent());
    assertEquals(1, viewer.getMeasurements().size());
  }

  @Test void zOrderStopsAtTheEndsAndGroupsSelect() throws Exception {
    tool(SpotButton.class);
    for (int x = 50; x <= 250; x += 100) drag(x, 100, x + 10, 100);
    List<AnnotationComponent> order = canvas.getAnnotations();
    edt(() -> {
      canvas.moveForward(order.get(0));
      canvas.moveBack(order.get(2));
    });
    assertEquals(order, canvas.getAnnotations());
    edt(() -> canvas.moveBack(order.get(0)));
    assertEquals(List.of(order.get(1), order.get(0), order.get(2)), canvas.getAnnotations());
    tool(SelectToolButton.class);
    click(250, 100);
    assertFalse(canvas.hasGroupSelection());
    edt(() -> canvas.select(order.get(2), true));
    assertTrue(canvas.hasGroupSelection());
    assertEquals(2, canvas.groupPosition);
  }

  @Test void savesEveryAnnotationBesideThePicture() throws Exception {
    tool(SpotButton.class);
    drag(100, 100, 130, 100);
    tool(AreaButton.class);
    click(200, 50);
    click(260, 50);
    String message = viewer.saveAnnotations(new File(dir, "picture.jpg").toURI().toURL(),
        "picture.jpg", "xml", "notes", CanvasModel.toDocument(canvas.getAnnotations()));
    String xml = Files.readString(new File(dir, "notes.xml").toPath());
    assertTrue(message.contains("notes.xml"), message);
    assertTrue(xml.contains("title=\"picture.jpg\""), xml);
    assertTrue(xml.contains("<spot") && xml.contains("radius=\"30.0\""), xml);
    assertTrue(xml.contains("<point x=\"260.0\" y=\"50.0\"/>"), xml);
  }
}
