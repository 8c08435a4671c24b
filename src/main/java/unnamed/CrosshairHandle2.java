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
final class CrosshairHandle2
   extends JComponent {

   // Instance variables
   double scaleX = 0;
   double scaleY = 0;

   int pixelX = 0;
   int pixelY = 0;

   // Drag event variables
   Point startPoint = null;
   Point lastPoint = null;

   final AreaMeasure owner;

   // Constructor
   public CrosshairHandle2(AreaMeasure obj) {
      super();
      owner = obj;

      // Set up the view
      int size = (owner.margin * 2) + 1;
      this.setSize(size, size);
      this.setCursor(owner.owner.cursor);
      this.setAutoscrolls(true);

      // Attach event handlers
      this.addMouseListener(new CanvasMouseHandler(this, owner));
      this.addMouseMotionListener(new DragListener(this, owner));
   }

   // Public methods
   public final void setPosition(int x, int y) {
      // Set the handle position
      pixelX = x;
      pixelY = y;

      // Calculate handle position in document space
      double zoom = owner.owner.canvas.getZoom();

      // Horizontal axis
      Point point = SwingUtilities.convertPoint(owner.owner.pane,
         new Point(x, 0), owner.owner.canvas.getCanvas());
      // Dividing by zoom stores the position in document space, independent of the current zoom.
      scaleX = (point.x / zoom);

      // Vertical axis
      zoom = owner.owner.canvas.getZoom();
      point = SwingUtilities.convertPoint(owner.owner.pane,
         new Point(0, y), owner.owner.canvas.getCanvas());
      scaleY = (point.y / zoom);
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
   static boolean canClosePath(CrosshairHandle2 handle) {
      // True if this is the first of more than two handles of an open path
      if (!handle.owner.closed && handle.owner.handles.size() > 2
         && handle == handle.owner.handles.get(0)) {
         return true;
      }
      return false;
   }

   static void syncPosition(CrosshairHandle2 handle) {
      // Recalculate the pixel position from the document space position
      double zoom = handle.owner.owner.canvas.getZoom();
      // This is the reverse of setPosition: multiply by zoom, then convert from canvas to pane.
      // The int cast truncates, so a handle can shift by up to a pixel.
      Point point = SwingUtilities.convertPoint(handle.owner.owner.canvas.getCanvas(),
         new Point((int) (zoom * handle.scaleX), 0), handle.owner.owner.pane);
      handle.pixelX = point.x;

      zoom = handle.owner.owner.canvas.getZoom();
      point = SwingUtilities.convertPoint(handle.owner.owner.canvas.getCanvas(),
         new Point(0, (int) (zoom * handle.scaleY)), handle.owner.owner.pane);
      handle.pixelY = point.y;
   }
}
