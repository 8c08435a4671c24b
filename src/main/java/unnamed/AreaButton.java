package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Toggle tool where each press on the canvas either starts a MeasureShape or adds a vertex to the
 * current one.
 */
public final class AreaButton extends JToggleButton implements ItemListener,
        MouseListener, MouseMotionListener {

    private CanvasModel canvas;
    CanvasModel helper;

    private ForwardingMouseListener forwarder;
    /**
     * While null, the next press starts a new shape. clearCurrentShape sets it back to null.
     */
    MeasureShape currentShape;
    private PointHandle currentHandle;

    private Cursor vertexCursor;
    private ShapeClosedListener shapeClosedListener;

    public AreaButton(ScrollableEditor scrollEditor, AnnotationViewer toolHost) {
        canvas = scrollEditor.getCanvas();
        helper = toolHost.getCanvas();
        // The forwarder sends events to the canvas. It is installed on the canvas and on each new
        // shape.
        forwarder = new ForwardingMouseListener(canvas);
        shapeClosedListener = new ShapeClosedListener(this);

        // Set properties
        setFocusable(false);
        setContentAreaFilled(false);
        setBorderPainted(false);

        // Load required images and create cursors
        ClassLoader loader = getClass().getClassLoader();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image cursorImage;

        ImageIcon normalIcon = new ImageIcon(loader
                .getResource("images/buttons/area.png"));
        ImageIcon rolloverIcon = new ImageIcon(loader
                .getResource("images/buttons/area-r.png"));
        ImageIcon rolloverSelectedIcon = new ImageIcon(loader
                .getResource("images/buttons/area-rs.png"));
        ImageIcon selectedIcon = new ImageIcon(loader
                .getResource("images/buttons/area-s.png"));

        // Use higher resolution cursors if 32x32 is supported
        String cursorRoot = "images/cursors";
        // If the toolkit's best size for a 16x16 request is 32 wide, the 32x32 cursor images are
        // used.
        if (toolkit.getBestCursorSize(16, 16).width == 32) {
            cursorRoot = "images/cursors/32x32";
        }

        cursorImage = new ImageIcon(loader.getResource(cursorRoot + "/vertex.png")).getImage();
        vertexCursor = toolkit.createCustomCursor(cursorImage, new Point(1, 1),
                "Add Vertex");

        // Set icons
        setIcon(normalIcon);
        setRolloverIcon(rolloverIcon);
        setPressedIcon(rolloverSelectedIcon);
        setRolloverSelectedIcon(rolloverSelectedIcon);
        setSelectedIcon(selectedIcon);
        Dimension bSize = new Dimension(normalIcon.getIconWidth(), normalIcon
                .getIconHeight());
        setPreferredSize(bSize);
        setMinimumSize(bSize);
        setMaximumSize(bSize);

        addItemListener(this);
    }

    /**
     * Implementation of ItemListener to detecting this button's being selected
     * or deselected. On selection the vertex cursor and the mouse listeners are
     * installed on the canvas; on deselection they are removed.
     * 
     * @param e
     *            The event received if this button's selection state changed.
     */
    public final void itemStateChanged(ItemEvent e) {
        // Deselecting removes the cursor and listeners but leaves currentShape as it is, so an
        // unfinished shape continues on the next selection.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Use the vertex cursor.
            canvas.setCursor(vertexCursor);

            // Disable autoscrolling
            canvas.setAutoscrolls(false);

            // Enable our listeners.
            canvas.addMouseListener(this);
            canvas.addMouseMotionListener(this);
            canvas.addEventForwarder(forwarder);
        } else {
            // Clear properties and listeners.
            canvas.setCursor(null);

            // Disable our listeners.
            canvas.removeMouseListener(this);
            canvas.removeMouseMotionListener(this);
            canvas.removeEventForwarder(forwarder);
        }
    }

    public final void mouseClicked(MouseEvent e) {
    }

    public final void mousePressed(MouseEvent e) {
        // Screen to image coordinates: a press at (200, 100) with scale 2 gives (100, 50).
        Point p = e.getPoint();
        double scale = canvas.getScale();
        double x = p.x / scale;
        double y = p.y / scale;

        if (currentShape == null) {
            // Any existing selection is cleared before the new shape starts.
            canvas.clearSelection();
            
            // Start a new measurement shape.
            currentShape = new MeasureShape(canvas, x, y, 5.0F,
                    Color.black.getRGB(), 0);

            // Forward the press to the shape's newest point handle
            currentHandle = currentShape.getLastPoint();
            forward(e, currentHandle);

            currentShape.addPropertyChangeListener("closed",
                    shapeClosedListener);
            // The shape gets the same canvas forwarder that the canvas itself uses.
            currentShape.addEventForwarder(forwarder);
            currentShape.setEditing(true);
            canvas.addShape(currentShape, "", "");
        } else {
            // Add a new point to the shape
            currentShape.addVertex(x, y, true);
            currentHandle = currentShape.getLastPoint();
            forward(e, currentHandle);
            currentShape.refresh();
            currentShape.repaint();
        }
    }

    /**
     * Drags and releases go to the handle chosen by the last press.
     */
    public final void mouseReleased(MouseEvent e) {
        // Forward the event to currentHandle
        forward(e, currentHandle);
    }

    public final void mouseEntered(MouseEvent e) {
    }

    public final void mouseExited(MouseEvent e) {
    }

    public final void mouseDragged(MouseEvent e) {
        // Forward the event to currentHandle
        forward(e, currentHandle);
    }

    public final void mouseMoved(MouseEvent e) {
    }

    /**
     * Converts the event into the handle's coordinate space before dispatching it.
     */
    private static void forward(MouseEvent evt, PointHandle target) {
        MouseEvent e = SwingUtilities.convertMouseEvent(evt.getComponent(), evt,
                target);
        target.dispatchEvent(e);
    }

    // Clears the button's current shape.
    static MeasureShape clearCurrentShape(AreaButton button, MeasureShape shape) {
        button.currentShape = null;
        return null;
    }
}
