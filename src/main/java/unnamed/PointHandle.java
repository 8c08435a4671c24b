/*
 * A point handle is a Swing child 2*handleRadius+1 pixels square that draws a marker
 * 2*markerRadius+1 pixels wide at its centre. position holds the point in model coordinates.
 * current holds the screen point that updateLocation centres the component on. snapPosition and
 * snapPoint hold the position and pointer at drag start, which a drag handler measures offsets
 * from. closesShape decides when a click on a handle should close an open shape.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * Handle for one point of a MeasureShape, drawn as a small square marker that can be selected and
 * dragged.
 */
public final class PointHandle extends JComponent {
  final MeasureShape owner;
  Point2D.Double position;
  private Point dragStart;
  Point current;
  private boolean selected = false;
  Point2D.Double snapPosition = null;
  Point snapPoint = null;

  public PointHandle(MeasureShape owner, double x, double y, boolean editing) {
    this.owner = owner;
    position = new Point2D.Double(x, y);
    // The handle is visible only when created in editing mode.
    setVisible(editing);
    setSize(2*owner.handleRadius+1, 2*owner.handleRadius+1);
    setCursor(owner.handleCursor);
    setAutoscrolls(true);
    addMouseListener(new PointHandleMouseListener(this, owner));
    addMouseMotionListener(new MeasureDragListener(this, owner));
  }

  public final Point2D.Double getPosition() {
    return position;
  }

  public final Point getDragStart() {
    return dragStart;
  }

  public final void setDragStart(Point dragStart) {
    this.dragStart = dragStart;
  }

  public final Point getCurrent() {
    return current;
  }

  public final void setCurrent(Point current) {
    this.current = current;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public final void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    // h1 and h2 mark the marker's corners around pixel handleRadius: handleRadius 4 with
    // markerRadius 2 gives corners 2 and 6, a 5-pixel square.
    int h1 = owner.handleRadius-owner.markerRadius;
    int h2 = owner.handleRadius+owner.markerRadius;
    int dim = 2*owner.markerRadius+1;
    // A selected handle is filled solid; the others are white with a one-pixel outline in the
    // handle color.
    if (selected) {
      g2.setPaint(owner.handleColor);
      g2.fill(new Rectangle(h1, h1, dim, dim));
    }else {
      g2.setPaint(Color.white);
      g2.fill(new Rectangle(h1, h1, dim, dim));
      g2.setPaint(owner.handleColor);
      g2.drawLine(h1, h1, h2, h1);
      g2.drawLine(h2, h1, h2, h2);
      g2.drawLine(h2, h2, h1, h2);
      g2.drawLine(h1, h2, h1, h1);
    }
  }

  // True for the first handle of an open shape with more than two points,
  // where a click closes the shape.
  static boolean closesShape(PointHandle handle) {
    // This needs at least three handles, so clicking the first of only two handles never closes
    // the shape.
    return !handle.owner.closed && handle.owner.handles.size() > 2
        && handle == handle.owner.handles.get(0);
  }

  // Centers the handle on its current point.
  static void updateLocation(PointHandle handle) {
    // current must be set before this runs; with handleRadius 4, a current point of (50,60) places
    // the component at (46,56).
    handle.setLocation(handle.current.x-handle.owner.handleRadius,
        handle.current.y-handle.owner.handleRadius);
  }

}
