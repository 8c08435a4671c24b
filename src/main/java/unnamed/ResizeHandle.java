/*
 * One of the side handles used to resize a spot figure's bounds. edge and direction choose the
 * side: edge 1 with a positive direction is the right side, and edge 2 with direction zero or less
 * is the top. They also choose the cursor and where updateLocation centres the handle. The handle
 * starts hidden and draws like a point marker, filled solid while pressed. Press and drag handling
 * belongs to two listeners created in the constructor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

public final class ResizeHandle extends JComponent {
  final SpotFigure owner;
  int edge; // 1 = left or right side, 2 = top or bottom side
  int direction; // > 0 = right or bottom, otherwise left or top
  private boolean pressed = false;
  double zoomFactor = -1.0;
  Point dragPoint = null;

  public ResizeHandle(SpotFigure owner,
      int edge, int direction) {
    this.owner = owner;
    this.edge = edge;
    this.direction = direction;
    setVisible(false);
    setSize(2*owner.handleRadius+1, 2*owner.handleRadius+1);
    // Any edge other than 1 gets the vertical cursor, not only edge 2.
    if (edge == 1)
      setCursor(owner.horizontalCursor);
    else
      setCursor(owner.verticalCursor);
    setAutoscrolls(true);
    addMouseListener(new ResizeHandleMouseListener(this, owner));
    addMouseMotionListener(new ResizeHandleDragListener(this, owner));
  }

  public final void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  @Override public final void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    int h1 = owner.handleRadius-owner.markerRadius;
    int h2 = owner.handleRadius+owner.markerRadius;
    int dim = 2*owner.markerRadius+1;
    if (pressed) {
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

  // Centers the handle on the middle of its side of the bounds.
  static void updateLocation(ResizeHandle handle) {
    int x = 0;
    int y = 0;
    if (handle.edge == 1) {
      // A left or right handle sits at half the height: height 41 gives y 20, because the cast
      // truncates 20.5.
      y = (int) (handle.owner.bounds.height/2.0);
      if (handle.direction > 0)
        x = handle.owner.bounds.width-1;
    }
    // An edge value other than 1 or 2 leaves x and y at 0, the top-left corner of the bounds.
    if (handle.edge == 2) {
      x = (int) (handle.owner.bounds.width/2.0);
      if (handle.direction > 0)
        y = handle.owner.bounds.height-1;
    }
    int cx = (int) (x+handle.owner.bounds.getX());
    int cy = (int) (y+handle.owner.bounds.getY());
    // Subtracting handleRadius centres the handle on the computed point.
    handle.setLocation(cx-handle.owner.handleRadius,
        cy-handle.owner.handleRadius);
  }

}
