package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** The program started as its README says, on a picture made here, worked as a user works it. */
final class Gui {
  interface Step { void run() throws Exception; }
  interface InDialog { void run(JOptionPane pane) throws Exception; }

  final AnnotationViewer viewer;
  final CanvasModel canvas;

  private Gui(AnnotationViewer viewer) {
    this.viewer = viewer;
    canvas = viewer.canvas;
  }

  /** Starts the program on a new black 400 x 300 picture.jpg in dir and waits until it shows. */
  static Gui start(File dir, String... scaleAndUnit) throws Exception {
    File picture = new File(dir, "picture.jpg");
    ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", picture);
    AnnotationViewer viewer = launch(picture, scaleAndUnit);
    waitFor(() -> find(viewer, ToolPanel.class) != null); // built on "loaded"
    return new Gui(viewer);
  }

  /** Runs main on the picture and returns the window it opens. */
  static AnnotationViewer launch(File picture, String... scaleAndUnit) throws Exception {
    Locale.setDefault(Locale.US);
    new Robot().mouseMove(0, 0); // the window is moved off the pointer, so only our events reach it
    String[] args = new String[scaleAndUnit.length + 1];
    args[0] = picture.getPath();
    System.arraycopy(scaleAndUnit, 0, args, 1, scaleAndUnit.length);
    List<Frame> before = Arrays.asList(Frame.getFrames());
    AnnotationViewer.main(args);
    AnnotationViewer[] opened = new AnnotationViewer[1];
    waitFor(() -> {
      for (Frame f : Frame.getFrames()) {
        if (f instanceof AnnotationViewer && f.isShowing() && !before.contains(f))
          opened[0] = (AnnotationViewer) f;
      }
      return opened[0] != null;
    });
    edt(() -> opened[0].setLocation(10, 10));
    return opened[0];
  }

  void close() throws Exception {
    edt(viewer::dispose);
  }

  static void edt(Step step) throws Exception {
    Throwable[] failed = new Throwable[1];
    SwingUtilities.invokeAndWait(() -> {
      try { step.run(); } catch (Throwable t) { failed[0] = t; }
    });
    if (failed[0] instanceof Error) throw (Error) failed[0];
    if (failed[0] != null) throw (Exception) failed[0];
  }

  static void waitFor(BooleanSupplier done) throws Exception {
    boolean[] ok = new boolean[1];
    for (int i = 0; i < 500 && !ok[0]; i++) {
      edt(() -> ok[0] = done.getAsBoolean());
      if (!ok[0]) Thread.sleep(20);
    }
    assertTrue(ok[0], "timed out");
  }

  /** The first component of a type inside c, or null. */
  static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      T found = child instanceof Container ? find((Container) child, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** The button, check box, radio button or menu item with this text inside c. */
  static AbstractButton button(Container c, String text) {
    Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
    for (Component child : children) {
      if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
        return (AbstractButton) child;
      AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  static JLabel label(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof JLabel && text.equals(((JLabel) child).getText())) return (JLabel) child;
      JLabel found = child instanceof Container ? label((Container) child, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** The rows of the list in a panel of the window. */
  Object[] rows(Class<? extends Container> panel) {
    ListModel<?> model = find(find(viewer, panel), JList.class).getModel();
    Object[] rows = new Object[model.getSize()];
    for (int i = 0; i < rows.length; i++) rows[i] = model.getElementAt(i);
    return rows;
  }

  /** Presses a control of the window: a tool, a button or a menu item. */
  void press(String text) throws Exception {
    edt(() -> {
      AbstractButton b = button(viewer.getJMenuBar(), text);
      (b != null ? b : button(viewer.getContentPane(), text)).doClick();
    });
  }

  void tool(Class<? extends AbstractButton> type) throws Exception {
    edt(() -> find(viewer.getContentPane(), type).doClick());
  }

  String status() throws Exception {
    String[] text = new String[1];
    edt(() -> text[0] = viewer.statusBar.label.getText());
    return text[0];
  }

  /** A mouse event at a point of the canvas, sent to the window so Swing picks the target. */
  void mouse(int id, int x, int y, int modifiers, int button) throws Exception {
    edt(() -> {
      Point p = SwingUtilities.convertPoint(canvas, x, y, viewer);
      viewer.dispatchEvent(new MouseEvent(viewer, id, System.currentTimeMillis(), modifiers,
          p.x, p.y, 1, button == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, button));
    });
  }

  void click(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, MouseEvent.BUTTON1);
  }

  void drag(int x1, int y1, int x2, int y2) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, x1, y1, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    mouse(MouseEvent.MOUSE_RELEASED, x2, y2, 0, MouseEvent.BUTTON1);
  }

  /** The option pane of the dialog showing now, or null. */
  static JOptionPane dialog() {
    for (Window w : Window.getWindows()) {
      if (w instanceof JDialog && w.isShowing() && find(w, JOptionPane.class) != null)
        return find(w, JOptionPane.class);
    }
    return null;
  }

  /** Runs open, which shows modal dialogs, and hands each dialog in turn to the next answer. */
  static void answer(Step open, InDialog... answers) throws Exception {
    int[] next = {0};
    JOptionPane[] answered = {null};
    Throwable[] failed = {null};
    Timer timer = new Timer(20, null);
    timer.addActionListener(e -> {
      JOptionPane pane = dialog();
      if (pane != null && pane != answered[0] && next[0] < answers.length) {
        answered[0] = pane;
        try {
          answers[next[0]++].run(pane);
        } catch (Throwable t) { // closes the dialog, so open returns and the test can fail
          failed[0] = t;
          pane.setValue(JOptionPane.CLOSED_OPTION);
        }
      }
    });
    edt(() -> {
      timer.start();
      try { open.run(); } finally { timer.stop(); }
    });
    if (failed[0] != null) throw new AssertionError(failed[0]);
    assertEquals(answers.length, next[0], "dialogs answered");
  }
}
