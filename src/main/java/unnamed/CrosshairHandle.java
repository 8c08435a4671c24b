/*
 * A draggable crosshair marker for a measurement overlay. It keeps a position in host canvas
 * coordinates and the same point in image coordinates. moveTo goes from canvas to image by mapping
 * into the view canvas and dividing by the zoom. updatePosition goes the other way by multiplying
 * by the zoom and mapping back. Mouse handling is done by two listener objects built in the
 * constructor.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

final class CrosshairHandle extends JComponent {
  final MeasureOverlay owner;
  double imageX = 0.0;
  double imageY = 0.0;
  /**
   * The position starts at (-100, -100) and imageX and imageY start at 0 until moveTo sets all of
   * them together.
   */
  Point position = new Point(-100, -100);
  Point previousPoint = null;
  Point dragOrigin = null;

  public CrosshairHandle(MeasureOverlay owner) {
    this.owner = owner;
    // A size of 2*margin+1 puts the centre pixel at (margin, margin): margin 3 gives a 7-by-7
    // component centred on pixel 3.
    int dim = 2*owner.margin+1;
    setSize(dim, dim);
    setCursor(owner.host.moveMeasureCursor);
    setAutoscrolls(true);
    addMouseListener(new CrosshairMouseListener(this, owner));
    addMouseMotionListener(new CrosshairDragListener(this, owner));
  }

  public final Point getPosition() {
    // This returns the stored Point itself, so a caller that changes it moves the position without
    // updating imageX or imageY.
    return position;
  }

  public final void setPosition(Point position) {
    moveTo(position.x, position.y);
  }

  public final void moveTo(int x, int y) {
    position.setLocation(x, y);
    double zoom = owner.host.view.getZoom();
    // Each axis is mapped on its own and then divided by the zoom: at zoom 2, a view-canvas x of
    // 200 gives image x 100.
    imageX = SwingUtilities.convertPoint(owner.host.canvas, new Point(x, 0), owner.host.view.getCanvas()).x/zoom;
    imageY = SwingUtilities.convertPoint(owner.host.canvas, new Point(0, y), owner.host.view.getCanvas()).y/zoom;
  }

  public final Point getCenter() {
    Point ps = getLocation();
    return new Point(ps.x+owner.margin, ps.y+owner.margin);
  }

  @Override public final void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setPaint(owner.host.color);
    g2.drawLine(0, owner.margin, 2*owner.margin,
        owner.margin);
    g2.drawLine(owner.margin, 0, owner.margin,
        2*owner.margin);
  }

  // Recomputes the position on the canvas from the stored image coordinates.
  static void updatePosition(CrosshairHandle handle) {
    double zoom = handle.owner.host.view.getZoom();
    // The cast truncates the scaled value, so image x 10.7 at zoom 1 lands on pixel 10.
    int x = (int) (zoom*handle.imageX);
    handle.position.x = SwingUtilities.convertPoint(handle.owner.host.view.getCanvas(),
        new Point(x, 0), handle.owner.host.canvas).x;
    int y = (int) (zoom*handle.imageY);
    handle.position.y = SwingUtilities.convertPoint(handle.owner.host.view.getCanvas(),
        new Point(0, y), handle.owner.host.canvas).y;
  }

}
