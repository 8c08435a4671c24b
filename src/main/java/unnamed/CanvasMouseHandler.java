package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class CanvasMouseHandler extends MouseAdapter {
	/**
	 * The AreaMeasure argument is not stored.
	 */
	CanvasMouseHandler(CrosshairHandle2 canvas_, AreaMeasure areaMeasure_) {
		panel = canvas_;
	}

	@Override
	public final void mouseEntered(MouseEvent mouseEvent_) {
		if (panel.isPointMode()) {
			panel.setCursor(panel.measure.tool.hoverCursor);
		}
	}

	@Override
	public final void mousePressed(MouseEvent mouseEvent_) {
		// In point mode a press starts a measurement. Otherwise it begins moving the handle.
		if (panel.isPointMode()) {
			panel.measure.setDragging(true);
			panel.setCursor(panel.measure.tool.defaultCursor);
			panel.measure.startMeasure();
			panel.measure.updateView();
		} else {
			panel.setCursor(panel.measure.tool.moveCursor);
			// The handle's position and the press point are kept for the move. The press point is
			// converted into the tool view's coordinates, not this component's.
			panel.startPosition = new Point(panel.handleX, panel.handleY);
			Point point = mouseEvent_.getPoint();
			panel.pressPoint = SwingUtilities.convertPoint(panel, point,
					panel.measure.tool.view);
		}
	}

	@Override
	public final void mouseReleased(MouseEvent mouseEvent_) {
		// Both move fields are cleared on every release, in either mode.
		panel.setCursor(panel.measure.tool.defaultCursor);
		panel.startPosition = null;
		panel.pressPoint = null;
	}

	private CrosshairHandle2 panel;
}
