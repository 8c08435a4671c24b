package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SidePanelTest {
    private static final BufferedImage IMAGE = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    private static URL picture;
    private AnnotationViewer viewer;
    private ScrollableEditor editor;
    private CanvasModel canvas;

    @BeforeAll
    static void writePicture(@TempDir File dir) throws Exception {
        File file = new File(dir, "picture.jpg");
        ImageIO.write(IMAGE, "jpg", file);
        picture = file.toURI().toURL();
    }

    private void build() {
        viewer = new AnnotationViewer(picture, 0, null);
        editor = viewer.editor;
        // The picture the loader reads, set now rather than waited for.
        editor.getDocument().setImage(IMAGE);
        canvas = viewer.canvas;
    }

    /** Adds a spot the way SpotButton does. */
    private SpotFigure spot(String name, double radius) {
        SpotFigure spot = new SpotFigure(canvas, 100, 100, radius, 2f, 0, 0);
        canvas.addFigure(spot, name, "");
        viewer.getMeasurements().add(spot);
        spot.commit();
        return spot;
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private static String[] rows(JList<?> list) {
        String[] rows = new String[list.getModel().getSize()];
        Arrays.setAll(rows, i -> String.valueOf(list.getModel().getElementAt(i)));
        return rows;
    }

    @Test
    void layersFollowTheDrawingOrderAndMoveBackOnlyWhenPossible() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            build();
            LayersPanel layers = find(viewer.getContentPane(), LayersPanel.class);
            JList<?> list = find(layers, JList.class);
            MoveBackButton moveBack = find(layers, MoveBackButton.class);
            spot("a", 10);
            spot("b", 20);
            assertArrayEquals(new String[] {"b", "a"}, rows(list), "front first");
            assertFalse(moveBack.isEnabled());

            list.setSelectedIndex(1);
            assertFalse(moveBack.isEnabled(), "the back layer cannot move back");
            list.setSelectedIndex(0);
            assertTrue(moveBack.isEnabled());
            moveBack.doClick();
            assertEquals("b", canvas.getAnnotations().get(1).getName());
            assertArrayEquals(new String[] {"a", "b"}, rows(list));
            assertEquals(1, list.getSelectedIndex(), "the moved layer stays selected");
        });
    }

    @Test
    void measurementListShowsSizesFollowsEditsAndRecalculates() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            build();
            MeasurementsPanel panel = find(viewer.getContentPane(), MeasurementsPanel.class);
            JList<?> list = find(panel, JList.class);
            SpotFigure a = spot("a", 10), b = spot("b", 20);
            assertArrayEquals(new String[] {"Spot: r = 10 px", "Spot: r = 20 px"}, rows(list));

            list.setSelectedIndex(1);
            assertSame(b, panel.source);
            JList<?> layerList = find(panel.controller, JList.class);
            assertEquals(canvas.getPosition(b), layerList.getSelectedIndex(), "its layer is selected");
            b.setRadius(30);
            b.commit();
            assertEquals("Spot: r = 30 px", rows(list)[1]);
            assertEquals(b.getWidth(), panel.width);
            assertEquals(b.getHeight(), panel.height);

            canvas.delete(b);
            assertArrayEquals(new String[] {"Spot: r = 10 px"}, rows(list));
            assertNull(panel.source);
            assertEquals(-1, layerList.getSelectedIndex());
            a.setRadius(15);
            assertEquals("Spot: r = 10 px", rows(list)[0], "not committed yet");
            find(panel, TaskTarget.class).doClick();
            assertEquals("Spot: r = 15 px", rows(list)[0]);
        });
    }

    @Test
    void editSpinnerChangesTheLineWidthAndApplyCommitsIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            build();
            SpotFigure a = spot("a", 10);
            a.setLineWidth(3f);
            MeasurementPane pane = new MeasurementPane(a);
            SpinnerPanel spinner = find(pane, SpinnerPanel.class);
            assertEquals(3f, spinner.getValue());
            int[] commits = {0};
            a.addPropertyChangeListener("measurement", e -> commits[0]++);
            spinner.spinner.setValue(8.0);
            assertEquals(8f, a.getLineWidth());
            find(pane, ApplyButton.class).doClick();
            assertTrue(commits[0] > 0, "Apply commits the change");
        });
    }

    private void drag(int id, int x, int y) {
        // x, y in viewport coordinates
        Point view = editor.getViewport().getViewPosition();
        editor.getDrawingPane().dispatchEvent(new MouseEvent(editor.getDrawingPane(), id, 0,
                InputEvent.BUTTON1_DOWN_MASK, x + view.x, y + view.y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void canvasToolPansThePictureByDragging() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            build();
            editor.setSize(200, 150);
            editor.doLayout();
            editor.getViewport().doLayout();
            CanvasButton button = find(viewer.getContentPane(), CanvasButton.class);
            button.setSelected(true);
            drag(MouseEvent.MOUSE_PRESSED, 100, 100);
            drag(MouseEvent.MOUSE_DRAGGED, 60, 70);
            assertEquals(new Point(40, 30), editor.getViewport().getViewPosition());
            drag(MouseEvent.MOUSE_DRAGGED, -900, -900);
            Point end = editor.getViewport().getViewPosition();
            assertEquals(400 - editor.getViewport().getExtentSize().width, end.x, "clamped");
            assertEquals(300 - editor.getViewport().getExtentSize().height, end.y);
            drag(MouseEvent.MOUSE_RELEASED, -900, -900);

            find(viewer.getContentPane(), SelectToolButton.class).setSelected(true);
            assertFalse(button.isSelected());
            drag(MouseEvent.MOUSE_PRESSED, 100, 100);
            drag(MouseEvent.MOUSE_DRAGGED, 150, 150);
            assertEquals(end, editor.getViewport().getViewPosition());
        });
    }
}
