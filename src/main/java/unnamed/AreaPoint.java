package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Crosshair handle for an area measure. It keeps both a pane pixel position and a document-space
 * position.
 */
final class AreaPoint
   extends JComponent {

   // Instance variables
   double imageX = 0;
   double imageY = 0;

   int screenX = 0;
   int screenY = 0;

   // Drag event variables
   Point startPoint = null;
   Point lastPoint = null;

   final AreaMeasure owner;

   // Constructor
   public AreaPoint(AreaMeasure obj) {
      super();
      owner = obj;

      // Set up the view
      int size = (owner.margin * 2) + 1;
      this.setSize(size, size);
      this.setCursor(owner.owner.moveMeasureCursor);
      this.setAutoscrolls(true);

      // Attach event handlers
      this.addMouseListener(new CanvasMouseHandler(this, owner));
      this.addMouseMotionListener(new DragListener(this, owner));
   }

   // Public methods
   public final void setScreenLocation(int x, int y) {
      // Set the handle position
      screenX = x;
      screenY = y;

      // Calculate handle position in document space
      double zoom = owner.owner.view.getZoom();

      // Horizontal axis
      Point point = SwingUtilities.convertPoint(owner.owner.canvas,
         new Point(x, 0), owner.owner.view.getCanvas());
      // Dividing by zoom stores the position in document space, independent of the current zoom.
      imageX = (point.x / zoom);

      // Vertical axis
      point = SwingUtilities.convertPoint(owner.owner.canvas,
         new Point(0, y), owner.owner.view.getCanvas());
      imageY = (point.y / zoom);
   }

   // -------------------------
   // Drawing Event Procedures
   // -------------------------
   @Override
   public final void paintComponent(Graphics context) {
      // Paint the handle
      Graphics2D g2d = (Graphics2D)context;
      g2d.setPaint(owner.owner.color);
      g2d.drawLine(0, owner.margin, 2 * owner.margin, owner.margin);
      g2d.drawLine(owner.margin, 0, owner.margin, 2 * owner.margin);
   }

   /**
    * True only for the first handle of a path that is still open and has at least three handles.
    */
   static boolean canClosePath(AreaPoint handle) {
      // True if this is the first of more than two handles of an open path
      if (!handle.owner.closed && handle.owner.points.size() > 2
         && handle == handle.owner.points.get(0)) {
         return true;
      }
      return false;
   }

   static void updateLocation(AreaPoint handle) {
      // Recalculate the pixel position from the document space position
      double zoom = handle.owner.owner.view.getZoom();
      // This is the reverse of setScreenLocation: multiply by zoom, then convert from canvas to pane.
      // The int cast truncates, so a handle can shift by up to a pixel.
      Point point = SwingUtilities.convertPoint(handle.owner.owner.view.getCanvas(),
         new Point((int) (zoom * handle.imageX), 0), handle.owner.owner.canvas);
      handle.screenX = point.x;

      point = SwingUtilities.convertPoint(handle.owner.owner.view.getCanvas(),
         new Point(0, (int) (zoom * handle.imageY)), handle.owner.owner.canvas);
      handle.screenY = point.y;
   }
}
