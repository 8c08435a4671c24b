/*
 * A polygon area measurement drawn as a Swing child of its owner's canvas. Each point passed to
 * select becomes an AreaPoint vertex, and reset then sizes this component to the vertices' screen
 * bounding box plus a margin and moves each vertex into local coordinates before rebuilding the
 * outline. getValue uses the shoelace formula on the image coordinates once the polygon is closed.
 * refresh writes that area, or a total over all of the owner's measures, to the status bar. When
 * the view canvas is resized, screen positions and layout are redone unless the measure is hidden.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.GeneralPath;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

final class AreaMeasure extends AbstractCanvas implements ComponentListener {
  final MeasureButton owner;
  int margin = 3;
  private GeneralPath outline;
  boolean closed = false;
  /**
   * The vertices are kept in click order, and both the outline and the area formula depend on that
   * order.
   */
  ArrayList points = new ArrayList();
  private AreaPoint selectedPoint = null;

  private ImageIcon icon;
  boolean hidden;
  private AreaScaleListener scaleListener;

  public AreaMeasure(MeasureButton owner) {
    super(owner);
    this.owner = owner;
    setLayout(null);
    ClassLoader cl = getClass().getClassLoader();
    icon = new ImageIcon(
        cl.getResource("images/messages/measure.png"));

    reset();
    refresh();
    scaleListener = new AreaScaleListener(this);
    owner.view.getCanvas().addPropertyChangeListener("scale",
        scaleListener);
    owner.view.getCanvas().addComponentListener(this);
  }

  @Override final void reset() {
    // The bounds start at extreme values so that any vertex narrows them. With no vertices the
    // width works out to -32767-32767+1 = -65533 before the margin is added.
    int lx = Short.MAX_VALUE;
    int ly = lx;
    int ux = -lx;
    int uy = -ly;

    Iterator i = points.iterator();
    while (i.hasNext()) {
      AreaPoint p = (AreaPoint) i.next();
      int x = p.screenX;
      int y = p.screenY;
      if (x < lx) lx = x;
      if (x > ux) ux = x;
      if (y < ly) ly = y;
      if (y > uy) uy = y;
    }

    // The +1 counts both end pixels, so vertices at x 10 and x 20 give width 11. With margin 3,
    // grow then widens this to start at x 7 with width 17.
    Rectangle bounds = new Rectangle(lx, ly, ux-lx+1, uy-ly+1);
    bounds.grow(margin, margin);
    setBounds(bounds);
    i = points.iterator();
    while (i.hasNext()) {
      AreaPoint p = (AreaPoint) i.next();
      // Continuing that example, the vertex at screen x 10 goes to local x 10-7-3 = 0, and
      // rebuildPath adds the margin back so that the line passes through local x 3.
      p.setLocation(p.screenX-bounds.x-margin,
          p.screenY-bounds.y-margin);
    }
    rebuildPath();
    repaint();
  }

  private void rebuildPath() {
    outline = new GeneralPath();
    boolean first = true;
    Iterator i = points.iterator();
    while (i.hasNext()) {
      AreaPoint p = (AreaPoint) i.next();
      Point pc = p.getLocation();
      // Adding the margin here undoes the offset that reset subtracted, so the path runs through
      // each vertex's marked point.
      Point pnt = new Point(pc.x+p.owner.margin,
          pc.y+p.owner.margin);
      if (first) {
        outline.moveTo(pnt.x, pnt.y);
        first = false;
      }else
        outline.lineTo(pnt.x, pnt.y);
    }
    // The path is closed only after markClosed has set closed; before that it is an open polyline.
    if (closed) outline.closePath();
  }

  @Override final void refresh() {
    owner.statusBar.setIcon(icon);
    StringBuffer sbuf = new StringBuffer();
    String unit = owner.unit+"\u00b2";
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(2);
    int size = owner.measures.size();
    // With multiple on and more than one measure, this shows a total. Per-measure values appear
    // only while there are fewer than 5.
    if (owner.multiple && size > 1) {
      double sum = 0.0;
      int i = 1;
      Iterator j = owner.measures.iterator();
      while (j.hasNext()) {
        // The total adds each measure's getValue, so an AreaMeasure that is still open adds 0.
        AbstractCanvas p = (AbstractCanvas) j.next();
        double area = p.getValue();
        sum += area;
        if (size < 5) {
          sbuf.append("A");
          sbuf.append(i++);
          sbuf.append(": ");
          sbuf.append(nf.format(area));
          sbuf.append(" ");
          sbuf.append(unit);
          sbuf.append("  ");
        }
      }
      sbuf.append("Total: ");
      sbuf.append(nf.format(sum));
      sbuf.append(" ");
      sbuf.append(unit);
    }else {
      // This branch covers a single measure and also any case where multiple is off.
      double area = getValue();
      sbuf.append(String.format("Area: %s %s",
          nf.format(area), unit));
    }
    owner.statusBar.setText(sbuf.toString());
    JButton[] buttons = new JButton[] {
        owner.clearButton };
    owner.statusBar.setButtons(buttons);
  }

  @Override public final double getValue() {
    double area = 0.0;
    if (closed) {
      int n = points.size();
      double sum = 0.0;
      for (int i = 0; i < n; i++) {
        // Use the shoelace formula
        int j = (i+1)%n;
        AreaPoint p1 = (AreaPoint) points.get(i);
        AreaPoint p2 = (AreaPoint) points.get(j);
        double x1 = p1.imageX;
        double y1 = p1.imageY;
        double x2 = p2.imageX;
        double y2 = p2.imageY;
        sum += x1*y2-x2*y1;
      }
      // Taking the absolute value gives the same result for clockwise and counter-clockwise order.
      // For the unit square (0,0),(1,0),(1,1),(0,1) the sum is 2, so the area is 1. A closed
      // polygon with no points gives 0.
      area = Math.abs(sum)/2;
      // scale applies to each axis, so area takes it squared: with scale 0.5, an image area of 4
      // becomes 1.
      area *= owner.scale*owner.scale;
    }
    return area;
  }

  @Override public final void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setPaint(owner.color);
    g2.draw(outline);
  }

  @Override public final void select(Point p) {
    AreaPoint pnt = new AreaPoint(this);
    pnt.setScreenLocation(p.x, p.y);
    points.add(pnt);
    // Child index 0 is painted last in Swing, so the newest vertex draws on top of the others.
    add(pnt, 0);
    selectedPoint = pnt;
    reset();
    refresh();
  }

  @Override public final JComponent getView() {
    // This is the most recently added vertex, or null before the first select.
    return selectedPoint;
  }

  @Override public final boolean isComplete() {
    return closed;
  }

  @Override public final void finish() {
    hidden = false;
    setVisible(true);
  }

  @Override public final void cancel() {
    hidden = true;
    setVisible(false);
  }

  /**
   * Each vertex first recomputes its screen position from its image coordinates, and only a
   * measure that is not hidden is then laid out again and shown.
   */
  public final void componentResized(ComponentEvent e) {
    Iterator i = points.iterator();
    while (i.hasNext()) {
      AreaPoint p = (AreaPoint) i.next();
      AreaPoint.updateLocation(p);
    }
    if (!hidden) {
      reset();
      refresh();
      setVisible(true);
    }
  }

  public final void componentMoved(ComponentEvent e) { }
  public final void componentShown(ComponentEvent e) { }
  public final void componentHidden(ComponentEvent e) { }

  @Override public final void removeListeners() {
    // These calls undo both registrations made in the constructor.
    owner.view.getCanvas().removePropertyChangeListener(
        "scale", scaleListener);
    owner.view.getCanvas().removeComponentListener(this);
  }

  // Marks the outline as closed; the value passed in is not used.
  static boolean markClosed(AreaMeasure measure, boolean value) {
    // This can only set closed to true; nothing shown here reopens an outline.
    measure.closed = true;
    return true;
  }

}
