/*
 * Starts the program on a test picture and checks the window's title, sizes, scale and unit, then
 * launches it on a text file named like a JPEG to check the error dialog and that the file is left
 * closed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Started as `picture.jpg 100 mm`: the window shows the picture, its scale and its unit. */
class StartTest {
  @TempDir File dir;

  @Test void opensThePictureWithItsScaleAndUnit() throws Exception {
    Gui gui = Gui.start(dir, "100", "mm");
    edt(() -> {
      assertEquals("picture.jpg", gui.viewer.getTitle());
      assertEquals(new Dimension(400, 300), gui.viewer.editor.getImageSize());
      assertEquals(new Dimension(400, 300), gui.canvas.getSize());
      ToolPanel tools = find(gui.viewer, ToolPanel.class);
      // 100 mm across the 400 px width gives 0.25 mm per pixel.
      assertEquals("1 px = 0.25 mm", find(tools, ScaleControls.class).getText());
      assertNotNull(label(tools, "Units: mm"));
    });
    gui.close();
  }

  @Test void aFileThatIsNoJpegShowsAnError() throws Exception {
    File text = new File(dir, "notes.jpg");
    Files.writeString(text.toPath(), "not a picture");
    AnnotationViewer viewer = launch(text);
    // The dialog may not be showing yet when launch returns, so the test waits for it.
    waitFor(() -> dialog() != null);
    edt(() -> {
      JOptionPane pane = dialog();
      assertEquals("Could not read a JPEG picture from " + text.toURI().toURL(), pane.getMessage());
      // Setting the value answers the dialog as OK would; no tool panel was built for the
      // unreadable picture.
      pane.setValue(JOptionPane.OK_OPTION);
      assertNull(find(viewer, ToolPanel.class));
      viewer.dispose();
    });
    // On Linux, /proc/self/fd holds one link per open descriptor of this process; resolving each
    // shows whether any still points at the file.
    for (File fd : new File("/proc/self/fd").listFiles()) // the failed read leaves the file closed
      assertNotEquals(text.getCanonicalPath(), fd.getCanonicalPath());
  }
}
