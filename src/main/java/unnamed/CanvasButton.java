package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * The Canvas tool: while it is selected, dragging the picture scrolls the view.
 */
final class CanvasButton extends JToggleButton implements ItemListener, MouseListener,
		MouseMotionListener {
	/** The editor whose view is scrolled. */
	private ScrollableEditor editor;
	/** Where the drag started, in viewport coordinates; null when no drag is going on. */
	private Point anchor;
	/** The view position when the drag started. */
	private Point start;

	CanvasButton(ScrollableEditor editor) {
		super("Canvas");
		this.editor = editor;
		setFocusable(false);
		addItemListener(this);
	}

	/**
	 * Adds the mouse listeners and the move cursor to the drawing pane on select, removes them
	 * on deselect.
	 */
	public final void itemStateChanged(ItemEvent e) {
		DrawingPane pane = editor.getDrawingPane();
		if (e.getStateChange() == ItemEvent.SELECTED) {
			pane.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			pane.addMouseListener(this);
			pane.addMouseMotionListener(this);
		} else {
			pane.setCursor(null);
			pane.removeMouseListener(this);
			pane.removeMouseMotionListener(this);
			anchor = null;
		}
	}

	public final void mousePressed(MouseEvent e) {
		anchor = inViewport(e);
		start = editor.getViewport().getViewPosition();
	}

	/**
	 * Viewport coordinates do not move with the view, so the delta is the mouse's travel. The
	 * position is kept inside the picture: the scroll pane stops it at the far edges but lets it
	 * go below 0.
	 */
	public final void mouseDragged(MouseEvent e) {
		if (anchor == null)
			return;
		Point p = inViewport(e);
		Dimension content = editor.getContentSize();
		Dimension extent = editor.getViewport().getExtentSize();
		int x = start.x - (p.x - anchor.x);
		int y = start.y - (p.y - anchor.y);
		x = Math.max(0, Math.min(x, content.width - extent.width));
		y = Math.max(0, Math.min(y, content.height - extent.height));
		editor.scrollTo(new Point(x, y));
	}

	public final void mouseReleased(MouseEvent e) {
		anchor = null;
	}

	public final void mouseClicked(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}

	public final void mouseMoved(MouseEvent e) {
	}

	private Point inViewport(MouseEvent e) {
		JViewport viewport = editor.getViewport();
		return SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), viewport);
	}
}
