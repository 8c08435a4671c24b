package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * The Canvas tool: while it is selected, dragging the picture scrolls the view.
 */
final class CanvasButton extends JToggleButton implements ItemListener {
	/** The editor whose view is scrolled. */
	private ScrollableEditor editor;
	/** Receives the drawing pane's mouse events while the button is selected. */
	private MouseInputAdapter panner = new MouseInputAdapter() {
		public void mousePressed(MouseEvent e) {
			anchor = inViewport(e);
			start = editor.getViewport().getViewPosition();
		}

		public void mouseDragged(MouseEvent e) {
			if (anchor == null)
				return;
			// Viewport coordinates do not move with the view, so the delta is the mouse's travel.
			Point p = inViewport(e);
			Dimension content = editor.getContentSize();
			Dimension extent = editor.getViewport().getExtentSize();
			int x = start.x - (p.x - anchor.x);
			int y = start.y - (p.y - anchor.y);
			x = Math.max(0, Math.min(x, content.width - extent.width));
			y = Math.max(0, Math.min(y, content.height - extent.height));
			editor.scrollTo(new Point(x, y));
		}

		public void mouseReleased(MouseEvent e) {
			anchor = null;
		}
	};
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
			pane.addMouseListener(panner);
			pane.addMouseMotionListener(panner);
		} else {
			pane.setCursor(null);
			pane.removeMouseListener(panner);
			pane.removeMouseMotionListener(panner);
			anchor = null;
		}
	}

	private Point inViewport(MouseEvent e) {
		JViewport viewport = editor.getViewport();
		return SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), viewport);
	}
}
