package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * The side panel is divided into three sections stacked from top to bottom.
 */
public final class SidePanel extends JPanel {
	/**
	 * Each section of the side-panel is delegated to its own class.
	 */
	public SidePanel(ScrollableEditor editor, AnnotationViewer viewer, ButtonGroup buttons) {
		canvas = new CanvasButton(editor);
		// Joining the group makes the canvas button exclusive with the other buttons in it.
		buttons.add(canvas);
		layers = new LayersPanel(editor);
		sections = new MeasurementsPanel(editor, viewer, layers);
		setLayout(new GridBagLayout());
		GridBagConstraints gBC = new GridBagConstraints();
		gBC.gridx = 0;
		// RELATIVE puts each added section in the row below the previous one.
		gBC.gridy = GridBagConstraints.RELATIVE;
		gBC.anchor = GridBagConstraints.PAGE_START;
		gBC.insets = new Insets(10, 0, 0, 0);
		gBC.weighty = 0.5;
		add(canvas, gBC);
		add(sections, gBC);
		// Row weights 0.5, 0.5 and 1 give the layers section half of any extra height.
		gBC.weighty = 1;
		add(layers, gBC);
	}

	/** The top section, also a member of the given button group. */
	private CanvasButton canvas;
	/** The middle section lists the measurements. */
	private MeasurementsPanel sections;
	/** The bottom section displays the layers. */
	private LayersPanel layers;
}
