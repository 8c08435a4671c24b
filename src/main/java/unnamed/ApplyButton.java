package unnamed;

import java.awt.Font;

import javax.swing.JButton;

/**
 * The Apply button of the Edit... dialog: applies the shape's changes on its canvas.
 */
final class ApplyButton extends JButton {
	/** The canvas the shape is applied to. */
	final CanvasModel canvas;
	/** The annotation being edited. */
	final AnnotationComponent shape;

	ApplyButton(AnnotationComponent shape) {
		this.shape = shape;
		canvas = shape.getCanvas();
		setFont(new Font("SansSerif", Font.PLAIN, 10));
		setText("Apply");
		addActionListener(new ApplyListener(this, canvas));
	}
}
