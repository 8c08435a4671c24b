package unnamed;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the canvas's annotations in drawing order, front first, with a Move Back button for
 * the selected one.
 */
final class LayersPanel extends JPanel implements PropertyChangeListener, ListSelectionListener {
	/** The canvas whose annotations are listed. */
	private CanvasModel canvas;
	/** The annotations, in the order of the rows. */
	private List layers = new ArrayList();
	/** One row per annotation. */
	private DefaultListModel names = new DefaultListModel();
	private JList list = new JList(names);
	/** Moves the selected annotation one step back. */
	private MoveBackButton moveBack;

	LayersPanel(ScrollableEditor editor) {
		super(new BorderLayout());
		canvas = editor.getCanvas();
		setBorder(BorderFactory.createTitledBorder("Layers"));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setVisibleRowCount(6);
		list.setPrototypeCellValue("Shape 0000");
		list.addListSelectionListener(this);
		moveBack = new MoveBackButton(canvas);
		moveBack.setEnabled(false);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(moveBack, BorderLayout.SOUTH);
		canvas.addPropertyChangeListener("annotations", this);
		refresh();
	}

	/**
	 * Selects the layer of the panel's selected measurement, or no layer.
	 */
	void update(MeasurementsPanel panel) {
		int index = layers.indexOf(panel.source);
		if (index < 0) {
			list.clearSelection();
		} else {
			list.setSelectedIndex(index);
			list.ensureIndexIsVisible(index);
		}
	}

	/** The canvas's annotations were added, removed or reordered. */
	public final void propertyChange(PropertyChangeEvent e) {
		refresh();
	}

	/**
	 * Points the Move Back button at the selected layer; it is disabled while none is selected.
	 */
	public final void valueChanged(ListSelectionEvent e) {
		int index = list.getSelectedIndex();
		if (index < 0)
			moveBack.setEnabled(false);
		else
			moveBack.setAnnotation((AnnotationComponent) layers.get(index));
	}

	/** Re-reads the annotations, keeping the selected one selected. */
	private void refresh() {
		int index = list.getSelectedIndex();
		Object selected = index < 0 ? null : layers.get(index);
		layers = canvas.getAnnotations();
		names.clear();
		for (int i = 0; i < layers.size(); i++) {
			names.addElement((layers.get(i) instanceof SpotFigure ? "Spot " : "Shape ") + (i + 1));
		}
		index = layers.indexOf(selected);
		if (index >= 0)
			list.setSelectedIndex(index);
	}
}
