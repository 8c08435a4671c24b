package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/*********************************************************
   Zoom controls for a ScrollableEditor
*********************************************************/
public final class ScrollZoomBar
   extends JPanel
   implements AdjustmentListener {
   // Instance variables
   ScrollableEditor target;

   // Min and max zoom values
   double minZoom = 0.02;
   /**
    * These defaults are replaced by the editor's limits in the constructor.
    */
   double maxZoom = 12.0;

   // True if the view is currently being adjusted
   private boolean updating = false;

   /**
    * The centre is stored in unzoomed document coordinates so it can be restored at any zoom.
    */
   private Point2D.Double viewCenter = new Point2D.Double();

   ZoomSlider    zoomSlider;
   ZoomOutButton zoomOutButton;
   ZoomInButton  zoomInButton;
   ZoomResetButton  zoomResetButton;
   PercentLabel percentLabel;

   // Constructor
   public ScrollZoomBar(ScrollableEditor obj, int width) {
      // Initialise instance variable
      target = obj;
      minZoom = obj.getMinZoom();
      maxZoom = obj.getMaxZoom();

      // Register a listener with the scroll pane
      target.getHorizontalScrollBar().addAdjustmentListener(this);
      target.getVerticalScrollBar().addAdjustmentListener(this);

      // Create command objects
      zoomSlider = new ZoomSlider(this);
      zoomOutButton = new ZoomOutButton(this);
      zoomInButton   = new ZoomInButton(this);
      zoomResetButton = new ZoomResetButton(this);
      percentLabel = new PercentLabel(this, width - 40);

      // Attach a listener to check when zoom is changed
      target.getCanvas().addPropertyChangeListener("scale",
         new ZoomScaleListener(this));

      // Set GUI properties
      Dimension size = new Dimension(width, 40);
      this.setPreferredSize(size);
      this.setMinimumSize(size);
      this.setMaximumSize(size);

      // Create GridBag layout manager
      this.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();

      // Define properties common to all components
      constraints.gridy = 0;
      constraints.gridx = 0;
      // The slider spans all three columns of row 0. Row 1 holds the zoom-out button, the percent
      // label and the zoom-in button.
      constraints.gridwidth  = 3;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      this.add(zoomSlider, constraints);

      constraints.gridy = 1;
      constraints.gridwidth  = 1;
      constraints.fill   = GridBagConstraints.NONE;

      constraints.gridx = 0;
      this.add(zoomOutButton, constraints);

      constraints.gridx = 1;
      this.add(percentLabel, constraints);

      constraints.gridx    = 2;
      this.add(zoomInButton, constraints);
   }

   // Public methods
   public final void adjustmentValueChanged(AdjustmentEvent e) {
      // Save new view centre if not being adjusted by the zoom bar
      if (!updating) {
         // This is skipped while setZoom scrolls, so its own scroll events cannot overwrite the
         // centre it is restoring.
         Point viewPos  = target.getViewport().getViewPosition();
         Dimension size = target.getViewport().getSize();
         double zoom    = target.getZoom();

         Point centre = new Point(viewPos.x + size.width / 2,
            viewPos.y + size.height / 2);

         // Dividing by zoom gives document space. For example, a centre at 400 at zoom 2 is stored
         // as 200.
         viewCenter.x = centre.x / zoom;
         viewCenter.y = centre.y / zoom;
      }
   }

   public final void centerView() {
      // Centre the view on the middle of the canvas
      Dimension size = target.getImageSize();
      // Integer division, so an odd size rounds down.
      viewCenter.x   = size.width / 2;
      viewCenter.y   = size.height / 2;
   }

   final void setZoom(double zoomValue) {
      /*
         Zoom value:
         0.50         50%         reduce to 50% of the original size
         0.666        66.6%       reduce to about 2/3 of the original size
         1.00         100%        keep the original size
         2.00         200%        enlarge to 200% of the original size
      */

      // Disable view centre updates
      updating = true;

      // Set the viewport scale
      target.setZoom(zoomValue);
      // Validating here lets the viewport and content sizes reflect the new zoom before the scroll
      // target is worked out.
      target.validate();

      // Scroll the viewport
      int viewWidth  = target.getViewport().getWidth();
      int viewHeight = target.getViewport().getHeight();
      Point scaledCentre = new Point((int)(viewCenter.x * zoomValue),
         (int)(viewCenter.y * zoomValue));
      Point scrollTarget = new Point();
      // For example, a stored centre of 200 at zoom 1.5 scales to 300. With a 400 pixel wide
      // viewport, the target x is 100.
      scrollTarget.x = scaledCentre.x - viewWidth / 2;
      scrollTarget.y = scaledCentre.y - viewHeight / 2;

      // Get the scroll limits
      Dimension content = target.getContentSize();
      int xMax = content.width - viewWidth;
      int yMax = content.height - viewHeight;

      // When the content is smaller than the viewport, the limit is 0, so the view pins to the
      // origin.
      if (xMax < 0) xMax = 0;
      if (yMax < 0) yMax = 0;

      // Ensure we don't exceed the edge of the document, left and right
      if (scrollTarget.x < 0) {
         scrollTarget.x = 0;
      } else if (scrollTarget.x > xMax) {
         scrollTarget.x = xMax;
      }

      // Ensure we don't exceed the edge of the document, top and bottom
      if (scrollTarget.y < 0) {
         scrollTarget.y = 0;
      } else if (scrollTarget.y > yMax) {
         scrollTarget.y = yMax;
      }

      // Scroll the view to the new position
      target.scrollTo(scrollTarget);
      target.validate();
      // The flag is cleared only after scrolling, so this method's own adjustments are ignored.
      updating = false;
   }

   static void stepZoom(ScrollZoomBar bar, int amount) {
      // Move the zoom by the given amount and snap it to the next step
      double zoom = bar.target.getZoom() + amount * 0.001F;

      // Step size grows with the zoom level
      double step = zoom < 0.1F ? 0.01F
         : zoom < 0.25 ? 0.025F
         : zoom < 0.5 ? 0.05F
         : zoom < 1.0 ? 0.1F
         : zoom < 2.0 ? 0.25
         : zoom < 4.0 ? 0.5
         : zoom < 8.0 ? 1.0 : 2.0;

      double steps = Math.floor(zoom / step);
      double newZoom;
      if (amount < 0) {
         newZoom = steps * step;
      } else {
         newZoom = (steps + 1.0) * step;
      }

      if (newZoom < bar.minZoom) {
         newZoom = bar.minZoom;
      } else if (newZoom > bar.maxZoom) {
         newZoom = bar.maxZoom;
      }

      bar.setZoom(newZoom);
   }
}
