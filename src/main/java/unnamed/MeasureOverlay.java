package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Draws a measure line between two crosshair handles. It sizes itself to the line's bounding box
 * plus a margin, and listens to canvas scale and resize events to stay in sync.
 */
final class MeasureOverlay
   extends AbstractCanvas
   implements ComponentListener {

   // Instance variables
   int margin = 3;

   /**
    * Each is +1 when the end handle lies right of or below the start handle, and -1 otherwise,
    * including when the two are equal.
    */
   private int dirX;
   private int dirY;

   private Line2D.Double line;

   private CrosshairHandle startHandle;
   private CrosshairHandle   endHandle;

   private ImageIcon icon;

   boolean hidden;
   private ScaleListener scaleListener;

   final MeasureButton host;

   // Constructor
   public MeasureOverlay(MeasureButton obj) {
      // Initialise instance variables
      super(obj);
      host = obj;
      startHandle = new CrosshairHandle(this);
      endHandle = new CrosshairHandle(this);
      // No layout manager is used because reset() positions the handles by hand.
      this.setLayout(null);

      // Create handles for measure line
      this.add(endHandle);
      this.add(startHandle);

      // Load measure tool status icon
      ClassLoader loader = this.getClass().getClassLoader();
      icon = new ImageIcon(loader.getResource("images/messages/measure.png"));

      // Sync UI elements
      this.reset();
      this.refresh();

      // Add event listeners
      scaleListener = new ScaleListener(this);
      host.view.getCanvas().addPropertyChangeListener("scale", scaleListener);
      host.view.getCanvas().addComponentListener(this);
   }

   @Override
   final void reset() {
      // Fetch handle locations
      int startX = startHandle.getPosition().x;
      int startY = startHandle.getPosition().y;
      int   endX = endHandle.getPosition().x;
      int   endY = endHandle.getPosition().y;

      // Calculate direction based on relative positions of the two handles
      int width  = endX - startX;
      int height = endY - startY;

      // A zero width counts as the negative direction, so a vertical line has dirX -1.
      if (width > 0) {
         dirX = 1;
      } else {
         dirX = -1;
      }

      if (height > 0) {
         dirY = 1;
      } else {
         dirY = -1;
      }

      // Calculate the bounds of the measure line overlay
      int left = Math.min(startX, endX);
      int top  = Math.min(startY, endY);
      // Adding 1 gives a single point 1x1 bounds. For example, a start at 10 and an end at 14 give
      // a width of 5.
      width = Math.abs(width) + 1;
      height = Math.abs(height) + 1;
      Rectangle bounds = new Rectangle(left, top, width, height);

      // Expand bounds to show handles
      Rectangle overlayBounds = new Rectangle(bounds);
      // The bounds grow by margin on every side so the handles at the endpoints fit inside. A
      // margin of 3 adds 6 to each dimension.
      overlayBounds.grow(margin, margin);
      this.setBounds(overlayBounds);

      // Reposition handles
      startHandle.setLocation(handleOffset(1));
      endHandle.setLocation(handleOffset(-1));

      // Set point locations for line dimensional display
      line = new Line2D.Double(startHandle.getCenter(), endHandle.getCenter());
   }

   @Override
   final void refresh() {
      // Show the measure icon in the status bar
      host.statusBar.setIcon(icon);

      // Create message text for readout
      StringBuffer msg = new StringBuffer();
      NumberFormat formatter = NumberFormat.getInstance();
      formatter.setMaximumFractionDigits(2);

      // Include a readout of the total measure if more than one measure exists
      int count = host.measures.size();

      // A total is shown only with multiple on and two or more measures. The individual D1, D2
      // entries are listed only when there are fewer than 5.
      if (host.multiple && count > 1) {
         int i = 1;
         double total = 0;

         for (AbstractCanvas measure : (ArrayList<AbstractCanvas>) host.measures) {
            double value = measure.getValue();
            total += value;

            if (count < 5) {
               msg.append("D"); msg.append(i++); msg.append(": ");
               msg.append(formatter.format(value)); msg.append(" ");
               msg.append(host.unit); msg.append("  ");
            }
         }

         msg.append("Total: ");
         msg.append(formatter.format(total)); msg.append(" ");
         msg.append(host.unit);

      } else {
         double value = this.getValue();
         msg.append(String.format("Distance: %s %s", formatter.format(value),
            host.unit));
      }

      host.statusBar.setText(msg.toString());

      // Show the helper button in the status bar
      JButton[] buttons = new JButton[]{host.clearButton};
      host.statusBar.setButtons(buttons);
   }

   private Point handleOffset(int orientation) {
      // Derive the anchoring point for each handle relative to the top-left of
      // the measure line overlay

      if (orientation == 1) {
         // Origin handle
         return anchorPoint(-dirX, -dirY);
      } else {
         // Measure handle
         return anchorPoint(dirX, dirY);
      }
   }

   private Point anchorPoint(int x, int y) {
      // Create a point from the top, left, bottom or right edge of the overlay

      int left, top;

      if (x == -1) {
         left = 0;
      } else {
         // Both handles are placed using the end handle's size, so the two handles must be the
         // same size.
         left = this.getWidth() - endHandle.getWidth();
      }

      if (y == -1) {
         top = 0;
      } else {
         top = this.getHeight() - endHandle.getHeight();
      }

      return new Point(left, top);
   }

   // Override methods
   @Override
   public final double getValue() {
      // Calculate the length of the measure
      return host.scale *
         Point2D.distance(startHandle.imageX, startHandle.imageY,
                             endHandle.imageX, endHandle.imageY);
   }

   @Override
   public final void paintComponent(Graphics context) {
      // Set graphics state
      Graphics2D g2d = (Graphics2D) context;
      g2d.setPaint(host.color);

      // Draw measure line model
      g2d.draw(line);
   }

   @Override
   public final void select(Point p) {
      // Set location of start and end handle
      startHandle.setPosition(p);
      // A copy is passed so the two handles do not share one Point.
      endHandle.setPosition(new Point(p));

      // Update view
      this.reset();
      this.refresh();
   }

   @Override
   public final JComponent getView() {
      // Return the end handle
      return endHandle;
   }

   @Override
   public final boolean isComplete() {
      // A line is always complete.
      return true;
   }

   @Override
   public final void finish() {
      // Show the overlay
      hidden = false;
      this.setVisible(true);
   }

   @Override
   public final void cancel() {
      // Hide the overlay
      hidden = true;
      this.setVisible(false);
   }

   public final void componentResized(ComponentEvent e) {
      // Sync component positions
      CrosshairHandle.updatePosition(startHandle);
      CrosshairHandle.updatePosition(endHandle);

      // Redraw the measure line if it is shown
      if (!hidden) {
         // The hidden flag stops a resize from showing an overlay that cancel() hid.
         this.reset();
         this.refresh();
         this.setVisible(true);
      }
   }

   public final void componentMoved(ComponentEvent e) {
   }

   public final void componentShown(ComponentEvent e) {
   }

   public final void componentHidden(ComponentEvent e) {
   }

   /**
    * Removes the two listeners added in the constructor.
    */
   @Override
   public final void removeListeners() {
      // Remove event listeners
      host.view.getCanvas().removePropertyChangeListener("scale", scaleListener);
      host.view.getCanvas().removeComponentListener(this);
   }
}
