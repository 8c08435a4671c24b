/*
 * Opens the colour chooser twice from the tool panel's swatch through Gui.answer, steering its
 * square with arrow keys and mouse presses and its slider. The first time the square starts blue
 * and OK leaves the measure tool red; the second time it shows that red and Cancel leaves the tool
 * unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tool panel's colour swatch opens the chooser; OK takes its colour, Cancel keeps the old. */
class ColourTest {
  @TempDir File dir;

  @Test void swatchChoosesTheMeasureColour() throws Exception {
    Gui gui = Gui.start(dir, "100", "mm");
    MeasureButton measure = find(gui.viewer, MeasureButton.class);
    ColorPickerButton swatch = find(gui.viewer, ColorPickerButton.class);
    // The same square is read in both dialogs, so the second one shows the colour the first one
    // chose.
    SelectionState square = find(gui.viewer, ColourPanel.class).inputHandler.getSource();
    Color[] shown = new Color[2];

    answer(swatch::doClick, pane -> {
      shown[0] = square.getColor();
      for (int key : new int[] {KeyEvent.VK_LEFT, KeyEvent.VK_DOWN, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_A}) {
        for (KeyListener l : square.getKeyListeners())
          l.keyPressed(new KeyEvent(square, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
      }
      assertEquals(new Point(148, 0), square.point); // one pixel a key, kept inside
      // Coordinates far outside the square, sent to it directly rather than through the window.
      press(square, 1000, -1000);
      find(pane, JSlider.class).setValue(0);
      button(pane, "OK").doClick();
    });
    assertEquals(Color.blue, shown[0]);
    assertEquals(Color.red, measure.getColor());

    answer(swatch::doClick, pane -> {
      shown[1] = square.getColor();
      press(square, 0, 1000);
      button(pane, "Cancel").doClick();
    });
    assertEquals(Color.red, shown[1]);
    assertEquals(Color.red, measure.getColor());
    gui.close();
  }

  /**
   * Dispatched straight to the square, so its own listeners get the press with button 1 held and
   * no window routing in between.
   */
  private static void press(SelectionState square, int x, int y) {
    square.dispatchEvent(new MouseEvent(square, MouseEvent.MOUSE_PRESSED, 0,
        InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
  }
}
