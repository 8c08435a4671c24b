/*
 * A toggle button for the select tool. While it is selected, it shows a custom cursor on the
 * drawing pane, listens to the pane's mouse events and starts the canvas tool; deselecting
 * reverses each of these and clears the canvas state. A mouse press on the pane while active stops
 * the canvas tool, and the other mouse callbacks do nothing.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/*********************************************************
   "Select" tool button
*********************************************************/
public final class SelectToolButton
   extends JToggleButton
   implements ItemListener, MouseListener, MouseMotionListener {
   // Instance variables
   private ScrollableEditor host;
   /**
    * The editor's drawing pane, fetched once in the constructor; cursor and listener changes go to
    * it.
    */
   private DrawingPane canvas;

   /**
    * Cursor shown on the drawing pane only while this tool is selected.
    */
   private Cursor selectCursor;

   // Constructor
   public SelectToolButton(ScrollableEditor obj) {
      // Initialise instance variables
      host    = obj;
      canvas  = obj.getDrawingPane();

      // Set GUI properties
      this.setFocusable(false);
      this.setContentAreaFilled(false);
      this.setBorderPainted(false);

      // Load toolbar button icons
      ClassLoader loader = this.getClass().getClassLoader();
      Toolkit toolKit    = Toolkit.getDefaultToolkit();

      ImageIcon defaultIcon = new ImageIcon(loader.getResource(
         "images/buttons/select.png"));
      ImageIcon rolloverIcon = new ImageIcon(loader.getResource(
         "images/buttons/select-r.png"));
      ImageIcon pressedIcon = new ImageIcon(loader.getResource(
         "images/buttons/select-rs.png"));
      ImageIcon selectedIcon = new ImageIcon(loader.getResource(
         "images/buttons/select-s.png"));

      this.setIcon(defaultIcon);
      this.setRolloverIcon(rolloverIcon);
      this.setPressedIcon(pressedIcon);
      // Rollover while selected reuses the pressed image, so there is no separate
      // selected-rollover icon.
      this.setRolloverSelectedIcon(pressedIcon);
      this.setSelectedIcon(selectedIcon);

      // The button is fixed at exactly the default icon's size, since preferred, minimum and
      // maximum all match.
      Dimension size = new Dimension(defaultIcon.getIconWidth(),
         defaultIcon.getIconHeight());
      this.setPreferredSize(size);
      this.setMinimumSize(size);
      this.setMaximumSize(size);

      // Load custom cursors
      String cursorPath = "images/cursors";

      // The platform reports its best cursor size for a 16x16 request; when that is 32 pixels wide
      // the 32x32 image set is used, otherwise the default folder.
      Dimension cursorSize = toolKit.getBestCursorSize(16, 16);
      if (cursorSize.width == 32) {
         cursorPath = "images/cursors/32x32";
      }

      ImageIcon selectIcon   = new ImageIcon(loader.getResource(
         cursorPath + "/select.png"));

      // The cursor hotspot sits at (1, 1), near the image's top-left corner.
      selectCursor   = toolKit.createCustomCursor(selectIcon.getImage(),
         new Point(1, 1), "Select");

      // Set event handlers
      this.addItemListener(this);
   }

   // Public methods
   public final void itemStateChanged(ItemEvent e) {
      // Enable the tool if selected
      if (e.getStateChange() == ItemEvent.SELECTED) {
         // Reset the canvas
         canvas.setCursor(selectCursor);
         // Autoscrolling is turned off on the pane while this tool is active.
         canvas.setAutoscrolls(false);

         // Add mouse listeners to the canvas
         canvas.addMouseListener(this);
         // Listeners are added only on SELECTED and removed only on the opposite change, so they
         // stay attached just while the button is selected.
         canvas.addMouseMotionListener(this);

         // Enable selection
         host.getCanvas().startTool();

      } else {
         // Reset the canvas
         canvas.setCursor(null);

         // Remove mouse listeners from the canvas
         canvas.removeMouseListener(this);
         canvas.removeMouseMotionListener(this);

         // Restore default state
         host.getCanvas().stopTool();
         // The state is cleared after stopping the tool, so deselecting leaves the canvas in its
         // default state.
         host.getCanvas().clearState();
      }
   }

   /**
    * Empty handlers complete the MouseListener and MouseMotionListener interfaces.
    */
   public final void mouseClicked(MouseEvent e) { }

   public final void mousePressed(MouseEvent e) {
      // Any press on the pane while this tool is active stops the canvas tool.
      host.getCanvas().stopTool();
   }

   public final void mouseReleased(MouseEvent e) { }

   public final void mouseEntered(MouseEvent e) { }

   public final void mouseExited(MouseEvent e) { }

   public final void mouseDragged(MouseEvent e) { }

   public final void mouseMoved(MouseEvent e) { }
}
