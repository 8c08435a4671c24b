package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class CanvasMouseHandler extends MouseAdapter {
	/**
	 * The AreaMeasure argument is not stored.
	 */
	CanvasMouseHandler(AreaPoint canvas_, AreaMeasure areaMeasure_) {
		panel = canvas_;
	}

	@Override
	public final void mouseEntered(MouseEvent mouseEvent_) {
		if (AreaPoint.canClosePath(panel)) {
			panel.setCursor(panel.owner.owner.closeCursor);
		}
	}

	@Override
	public final void mousePressed(MouseEvent mouseEvent_) {
		// A press on a first point that can close the path closes the outline. Otherwise it begins
		// moving the handle.
		if (AreaPoint.canClosePath(panel)) {
			AreaMeasure.markClosed(panel.owner, true);
			panel.setCursor(panel.owner.owner.moveMeasureCursor);
			panel.owner.reset();
			panel.owner.refresh();
		} else {
			panel.setCursor(panel.owner.owner.moveCursor);
			// The handle's position and the press point are kept for the move. The press point is
			// converted into the tool view's coordinates, not this component's.
			panel.startPoint = new Point(panel.screenX, panel.screenY);
			Point point = mouseEvent_.getPoint();
			panel.lastPoint = SwingUtilities.convertPoint(panel, point,
					panel.owner.owner.canvas);
		}
	}

	@Override
	public final void mouseReleased(MouseEvent mouseEvent_) {
		// Both move fields are cleared on every release.
		panel.setCursor(panel.owner.owner.moveMeasureCursor);
		panel.startPoint = null;
		panel.lastPoint = null;
	}

	private AreaPoint panel;
}
