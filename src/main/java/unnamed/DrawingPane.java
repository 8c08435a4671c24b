/*
 * A layered pane that creates a canvas model and its view, places the view on the default layer,
 * and takes its preferred size from the view. As a Scrollable, it makes unit scrolls snap to a 10
 * pixel grid and block scrolls move one viewport less one unit, while never stretching to fit the
 * viewport.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public final class DrawingPane
   extends JLayeredPane
   implements Scrollable {

	// Instance variables
	ScrollableEditor host;

   private CanvasModel model;
   private CanvasView view;

   /**
    * The view goes on DEFAULT_LAYER, 0, below BASE_LAYER and OVERLAY_LAYER.
    */
   public static final Integer BASE_LAYER    = 1;
   public static final Integer OVERLAY_LAYER = 2;

   /**
    * Grid step in pixels for unit scrolling, also kept as overlap in block scrolling.
    */
   private int unitIncrement = 10;

	// Constructor
	public DrawingPane(ScrollableEditor obj, StatusBar statusBar,
		DocumentModel document) {

		this.host = obj;

		// Create drawing pane model and view
      model = new CanvasModel(this, statusBar, document);
      view  = new CanvasView(this, model);
      this.add(view, DEFAULT_LAYER);
	}

   // Public methods
   public final CanvasModel getModel() {
      return model;
   }

   public final void repaintView() {
      // Force a repaint of the view
      view.refreshView();
   }

	// Override methods
   @Override
   public final Dimension getPreferredSize() {
      // The pane's size follows the view, so a larger view gives larger scroll ranges.
      return view.getSize();
   }

   public final Dimension getPreferredScrollableViewportSize() {
      return this.getPreferredSize();
   }

   public final int getScrollableUnitIncrement(Rectangle visible,
      int orientation, int direction) {

      int currentPosition;
      if (orientation == SwingConstants.HORIZONTAL) {
         currentPosition = visible.x;
      } else {
         currentPosition = visible.y;
      }

      // Scrolling snaps to the grid: at position 27, up returns 7 (lands on 20) and down returns 3
      // (lands on 30); at position 30 both directions return a full 10.
      if (direction < 0) {
         // Up/Left scroll
         int snapValue = currentPosition - (currentPosition / unitIncrement *
            unitIncrement);
         if (snapValue == 0)
            return unitIncrement;
         return snapValue;

      } else {
         // Down/Right scroll
         return (currentPosition / unitIncrement + 1) *
            unitIncrement - currentPosition;
      }
   }

   public final int getScrollableBlockIncrement(Rectangle visible,
      int orientation, int direction) {

      if (orientation == SwingConstants.HORIZONTAL) {
         // Scrolling by the visible size less one unit keeps 10 pixels of the previous view on
         // screen.
         return visible.width - unitIncrement;
      } else {
         return visible.height - unitIncrement;
      }
   }

   public final boolean getScrollableTracksViewportWidth() {
      // Returning false keeps the pane at its own width, so a horizontal scrollbar appears when it
      // is wider than the viewport.
      return false;
   }

   public final boolean getScrollableTracksViewportHeight() {
      return false;
   }
}
