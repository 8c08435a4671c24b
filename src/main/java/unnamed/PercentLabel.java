package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.text.NumberFormat;

import javax.swing.JLabel;

/**
 * This shows the current zoom-level as a percentage.
 */
final class PercentLabel extends JLabel {
	/**
	 * Create a plain, centered label.
	 */
	public PercentLabel(ScrollZoomBar slide, int width) {
		super();
		model = slide;
		Dimension labelSize = new Dimension(width, 20);
		setPreferredSize(labelSize);
		setMinimumSize(labelSize);
		setMaximumSize(labelSize);
		setFont(new Font("SansSerif", Font.PLAIN, 10));
		setHorizontalAlignment(JLabel.CENTER);
		setVerticalTextPosition(JLabel.CENTER);
		updateText();
		addMouseListener(new SliderMouseListener(slide, slide.zoomSlider, 0, 20, true));
	}

	/**
	 * The label displays the zoom level as a percentage value with at most two
	 * fraction digits.
	 */
	public final void updateText() {
		// A zoom of 1.5 shows "150%", and 0.12345 shows "12.35%".
		double percent = 100.0 * model.target.getZoom();
		// The default-locale format decides the decimal separator. Grouping is off, so 1234 shows
		// as "1234%", not "1,234%".
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		format.setGroupingUsed(false);
		// %% produces a literal percent sign after the number.
		setText(String.format("%s%%", format.format(percent)));
	}

	/**
	 * A small triangle graphic is drawn near the bottom right corner.
	 */
	@Override
	protected final void paintComponent(Graphics graphics_) {
		super.paintComponent(graphics_);
		Graphics2D graphics = (Graphics2D) graphics_;
		graphics.setPaint(Color.BLACK);
		int width = getWidth();
		int height = getHeight();
		// The apex is at (width-15, height-1) and the base lies 3 pixels higher and 6 wide, so the
		// triangle points down.
		int x = width - 15;
		int y = height - 1;
		GeneralPath shape = new GeneralPath();
		shape.moveTo(x, y);
		shape.lineTo(x - 3, y - 3);
		shape.lineTo(x + 3, y - 3);
		shape.closePath();
		// Drawing the outline and then filling it makes the small triangle fully solid.
		graphics.draw(shape);
		graphics.fill(shape);
	}

	private ScrollZoomBar model;
}
