package unnamed;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the measurements with their sizes and shows the size of the selected one. Selecting a
 * measurement selects its layer in the layers panel.
 */
final class MeasurementsPanel extends JPanel implements ListDataListener, ListSelectionListener {
	/** Selects the layer of the selected measurement. */
	final LayersPanel controller;
	/** The selected measurement, or null. */
	JComponent source;
	/** The selected measurement's size, in canvas pixels. */
	int width, height;
	/** The measurements listed. */
	private MeasurementList measurements;
	/** One row per measurement. */
	private DefaultListModel rows = new DefaultListModel();
	private JList list = new JList(rows);
	/** The selected measurement's width x height. */
	private JLabel size = new JLabel(" ");
	/** Re-reads the rows when the annotations or a listed measurement change. */
	private RepaintListener rowsListener = new RepaintListener(this);
	/** Follows the selected measurement's size. */
	private MetricsUpdateListener sizeListener = new MetricsUpdateListener(this);
	/** True while refresh rebuilds the rows, so the selection events are ignored. */
	private boolean refreshing;

	MeasurementsPanel(ScrollableEditor editor, AnnotationViewer viewer, LayersPanel layers) {
		super(new BorderLayout());
		controller = layers;
		measurements = viewer.getMeasurements();
		CanvasModel canvas = editor.getCanvas();
		setBorder(BorderFactory.createTitledBorder("Measurements"));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setVisibleRowCount(6);
		list.setPrototypeCellValue("Spot: r = 0000 px");
		list.addListSelectionListener(this);
		JPanel south = new JPanel(new BorderLayout());
		south.add(size, BorderLayout.CENTER);
		south.add(new TaskTarget(measurements, canvas), BorderLayout.SOUTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		canvas.addPropertyChangeListener("annotations", rowsListener);
		measurements.addListDataListener(this);
		addPropertyChangeListener("source", new NotifyingListener(this));
		refresh();
	}

	/**
	 * Re-reads the measurement list, keeping the selected measurement selected while it is
	 * listed.
	 */
	void refresh() {
		refreshing = true;
		rows.clear();
		for (int i = 0; i < measurements.size(); i++) {
			SpotFigure spot = (SpotFigure) measurements.get(i);
			// Removed first, so each measurement holds the listener once.
			spot.removePropertyChangeListener("measurement", rowsListener);
			spot.addPropertyChangeListener("measurement", rowsListener);
			rows.addElement("Spot: r = " + Math.round(spot.getRadius()) + " px");
		}
		int index = source == null ? -1 : measurements.indexOf(source);
		if (index >= 0)
			list.setSelectedIndex(index);
		refreshing = false;
		if (index < 0)
			setSource(null);
	}

	public final void valueChanged(ListSelectionEvent e) {
		if (refreshing || e.getValueIsAdjusting())
			return;
		int index = list.getSelectedIndex();
		setSource(index < 0 ? null : (JComponent) measurements.get(index));
	}

	public final void intervalAdded(ListDataEvent e) {
		refresh();
	}

	public final void intervalRemoved(ListDataEvent e) {
		refresh();
	}

	public final void contentsChanged(ListDataEvent e) {
		refresh();
	}

	/**
	 * Moves the size listener to the new source and fires "source".
	 */
	private void setSource(JComponent measurement) {
		JComponent old = source;
		if (measurement == old)
			return;
		if (old != null)
			old.removePropertyChangeListener("measurement", sizeListener);
		source = measurement;
		if (measurement != null) {
			measurement.addPropertyChangeListener("measurement", sizeListener);
			width = measurement.getWidth();
			height = measurement.getHeight();
		}
		repaint();
		firePropertyChange("source", old, measurement);
	}

	/**
	 * The size label is brought up to date on each paint, so the repaints of setSource and of
	 * MetricsUpdateListener show the current width and height.
	 */
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		size.setText(source == null ? " " : width + " x " + height);
	}
}
