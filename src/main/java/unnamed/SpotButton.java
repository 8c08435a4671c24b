package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * <p>
 * This class renders a button that is used to draw a spot measurement. A spot
 * is a circular region that is centered on the location where the mouse was
 * pressed.
 */
public final class SpotButton extends JToggleButton implements ItemListener, MouseListener, MouseMotionListener {
	/** This is the model the new spot figures are added to. */
	private CanvasModel canvas;
	/** Used to notify that a new measurement has just been created. */
	private MeasurementList measurements;
	/** Crosshair cursor shown on the canvas while the button is selected. */
	private Cursor crosshair;
	/**
	 * Added to the canvas while the button is selected and attached to each
	 * finished spot.
	 */
	private ForwardingMouseListener forwarder;
	/**
	 * The spot being drawn; its radius follows the mouse while it is dragged.
	 */
	private SpotFigure currentSpot;

	/**
	 * Create a spot-button.
	 */
	public SpotButton(ScrollableEditor editor, AnnotationViewer viewer) {
		canvas = editor.getCanvas();
		measurements = viewer.getMeasurements();
		forwarder = new ForwardingMouseListener(canvas);
		// Not focusable, so clicking the button leaves keyboard focus where it was.
		setFocusable(false);
		setContentAreaFilled(false);
		setBorderPainted(false);
		ClassLoader loader = getClass().getClassLoader();
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		ImageIcon icon1 = new ImageIcon(loader
				.getResource("images/buttons/spot.png"));
		ImageIcon icon2 = new ImageIcon(loader
				.getResource("images/buttons/spot-r.png"));
		ImageIcon icon3 = new ImageIcon(loader
				.getResource("images/buttons/spot-rs.png"));
		ImageIcon icon4 = new ImageIcon(loader
				.getResource("images/buttons/spot-s.png"));
		setIcon(icon1);
		setRolloverIcon(icon2);
		setPressedIcon(icon3);
		// Rollover while selected reuses the pressed icon.
		setRolloverSelectedIcon(icon3);
		setSelectedIcon(icon4);
		// Fixed to the icon's size so the layout neither stretches nor shrinks the button.
		Dimension size = new Dimension(icon1.getIconWidth(), icon1
				.getIconHeight());
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		String prefix = "images/cursors";
		// When the platform's best cursor is 32 pixels wide, the 32x32 image set is used. The
		// hotspot stays at (7, 7) for both sets.
		Dimension cursorSize = toolkit.getBestCursorSize(16, 16);
		if (cursorSize.width == 32) {
			prefix = "images/cursors/32x32";
		}
		crosshair = toolkit.createCustomCursor(new ImageIcon(loader
				.getResource(prefix + "/crosshair.png")).getImage(), new Point(7, 7),
				"Create Spot");
		addItemListener(this);
	}

	/**
	 * This controls what actions happen when the button has been selected or
	 * deselected.
	 */
	public final void itemStateChanged(ItemEvent itemEvent_) {
		if (itemEvent_.getStateChange() == ItemEvent.SELECTED) {
			canvas.setCursor(crosshair);
			// Autoscroll is off while drawing. mouseDragged scrolls the canvas itself.
			canvas.setAutoscrolls(false);
			canvas.addMouseListener(this);
			canvas.addMouseMotionListener(this);
			canvas.addEventForwarder(forwarder);
		} else {
			// A null cursor makes the canvas use its parent's cursor again.
			canvas.setCursor(null);
			canvas.removeMouseListener(this);
			canvas.removeMouseMotionListener(this);
			canvas.removeEventForwarder(forwarder);
		}
	}

	/** Empty. */
	public final void mouseClicked(MouseEvent mouseEvent_) {
		/* empty */
	}

	/**
	 * A new spot figure is created when the mouse button was pressed. Its center
	 * point is the press-location of the mouse.
	 */
	public final void mousePressed(MouseEvent mouseEvent_) {
		Point point = mouseEvent_.getPoint();
		double scale = canvas.getScale();
		// Dividing by the scale maps view pixels to model coordinates. At scale 2.0, a press at
		// x=200 gives cx=100.
		double cx = point.x / scale;
		double cy = point.y / scale;
		currentSpot = new SpotFigure(canvas, cx, cy, 5.0, 5.0F, Color.black
				.getRGB(), 0);
		currentSpot.startDrawing();
		// The figure is added on press, so it is visible while the radius is dragged out.
		canvas.addFigure(currentSpot, "", "");
	}

	/**
	 * The drawing of a spot is finished.
	 */
	public final void mouseReleased(MouseEvent mouseEvent_) {
		// Relies on mousePressed having set currentSpot. It is cleared at the end, so each press
		// starts a fresh figure.
		currentSpot.setForwardingListener(forwarder);
		measurements.add(currentSpot);
		currentSpot.stopDrawing();
		currentSpot.commit();
		currentSpot = null;
	}

	/** Empty. */
	public final void mouseEntered(MouseEvent mouseEvent_) {
		/* empty */
	}

	/** Empty. */
	public final void mouseExited(MouseEvent mouseEvent_) {
		/* empty */
	}

	/**
	 * When the user drags the mouse while the button is pressed the radius
	 * of the current spot figure is continuously adjusted.
	 */
	public final void mouseDragged(MouseEvent mouseEvent_) {
		Point point = mouseEvent_.getPoint();
		double scale = canvas.getScale();
		double x = point.x / scale;
		double y = point.y / scale;
		Point2D.Double center = currentSpot.getCenter();
		// Radius in model units: center (100, 100) with the mouse at model (103, 104) gives 5.
		double radius = Point2D.distance(center.x, center.y, x, y);
		currentSpot.setRadius(radius);
		currentSpot.updateShape();
		currentSpot.repaint();
		// The point is in view coordinates, so the 1x1 rectangle keeps the mouse position scrolled
		// into sight.
		Rectangle region = new Rectangle(point.x, point.y, 1, 1);
		canvas.scrollRectToVisible(region);
	}

	/** Empty. */
	public final void mouseMoved(MouseEvent mouseEvent_) {
		/* empty */
	}
}
