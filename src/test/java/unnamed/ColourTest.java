package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class ColourTest {

    @Test
    void swatchChoosesTheMeasurementColourAndThePanelShowsTheScale() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StatusBar sb = new StatusBar();
            ScrollableEditor ed = new ScrollableEditor(sb);
            ed.getDocument().setImage(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB));
            ToolPanel tools = new ToolPanel(ed, new ButtonGroup(), sb, 100, "mm");
            JFrame frame = new JFrame();
            frame.add(tools);
            frame.pack();

            ColourPanel colours = find(tools, ColourPanel.class);
            ColorPickerButton swatch = find(colours, ColorPickerButton.class);
            SelectionState square = colours.inputHandler.getSource();
            Color[] shown = new Color[2];

            // OK after picking pure red on the strip and in the square.
            answer(colours.inputHandler, swatch, JOptionPane.OK_OPTION, () -> {
                shown[0] = square.getColor();
                SelectionState.access$000(square, 1000, -1000);
                find(colours.inputHandler, JSlider.class).setValue(0);
            });
            assertEquals(Color.red, tools.measureButton.getColor());

            // Cancel after moving to black keeps red.
            answer(colours.inputHandler, swatch, JOptionPane.CANCEL_OPTION, () -> {
                shown[1] = square.getColor();
                SelectionState.access$000(square, 0, 1000);
            });
            assertEquals(Color.red, tools.measureButton.getColor());
            assertEquals(Color.blue, shown[0]);
            assertEquals(Color.red, shown[1]);

            String quarter = NumberFormat.getInstance().format(0.25);
            assertEquals("1 px = " + quarter + " mm", find(tools, ScaleControls.class).getText());
            assertEquals("1 px = 1 px", new ScaleControls(ed, 0).getText());
            frame.dispose();
        });
    }

    @Test
    void squareKeepsItsPointInsideAndArrowsMoveItOnePixel() {
        InputHandler chooser = new InputHandler(null);
        SelectionState square = chooser.getSource();
        int last = square.getPreferredHeight() - 1;
        chooser.setSelectedColor(Color.red);
        assertEquals(new Point(last, 0), square.point);

        SelectionState.moveSelection(square, -5, last + 9);
        assertEquals(new Point(0, last), square.point);
        assertEquals(Color.black, square.getColor());

        SelectionState.access$000(square, last + 9, -5);
        assertEquals(Color.red, square.getColor());
        press(square, KeyEvent.VK_LEFT);
        press(square, KeyEvent.VK_DOWN);
        assertEquals(new Point(last - 1, 1), square.point);
        press(square, KeyEvent.VK_UP);
        press(square, KeyEvent.VK_UP);
        press(square, KeyEvent.VK_A);
        assertEquals(new Point(last - 1, 0), square.point);
    }

    /** Clicks the swatch; once the dialog shows, runs inDialog and answers with option. */
    private static void answer(InputHandler chooser, ColorPickerButton swatch, int option,
            Runnable inDialog) {
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            JOptionPane pane = (JOptionPane) SwingUtilities.getAncestorOfClass(
                    JOptionPane.class, chooser);
            if (pane != null && pane.isShowing()) {
                timer.stop();
                try {
                    inDialog.run();
                } finally {
                    pane.setValue(option);
                }
            }
        });
        timer.start();
        swatch.doClick();
    }

    private static void press(Component c, int key) {
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
        }
    }

    private static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
