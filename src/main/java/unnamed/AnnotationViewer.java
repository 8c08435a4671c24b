/*
 * Builds the editor, the tool buttons, the side panel, the zoom bar and a File/View menu, then
 * starts an ImageLoader on the picture and follows its events. Progress goes to the status bar. On
 * "loaded" the tool panel and the grid are built, because they need the image size. On "failed" or
 * "out of memory" an error dialog is shown. The canvas's "annotations" events make the measurement
 * list recalculate. main turns the arguments into a URL, a scale and a unit. saveAnnotations
 * writes a DOM document as XML beside a local file.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The main window: shows a JPEG, zooms it, measures on it and edits its annotations.
 * Start: IMAGE [SCALE [UNIT]], where IMAGE is a path or URL of a JPEG, SCALE the picture's real
 * width in UNIT (0 or absent: pixels).
 */
public final class AnnotationViewer extends JFrame
implements PropertyChangeListener, ActionListener, Runnable {

    CanvasModel canvas;
    final StatusBar statusBar = new StatusBar();
    final ScrollableEditor editor = new ScrollableEditor(statusBar);
    private MeasurementList measurements = new MeasurementList();
    private ButtonGroup tools = new ButtonGroup();
    private JPanel east = new JPanel(new BorderLayout());
    private JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem("Grid");
    /**
     * Null until the "loaded" event, and gridItem stays disabled until then, so actionPerformed
     * never sees it unset.
     */
    private GridPanel grid;
    private URL url;
    private double scale;
    private String unit;

    AnnotationViewer(URL url, double scale, String unit) {
        // The title is the last part of the URL path, for example a path ending in /pics/a.jpg
        // gives "a.jpg"; the save listener below takes this title.
        super(new File(url.getPath()).getName());
        this.url = url;
        this.scale = scale;
        this.unit = unit;
        canvas = editor.getCanvas();
        // A deleted annotation leaves the measurement list too.
        canvas.addPropertyChangeListener("annotations", this);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        addTool(toolBar, new SelectToolButton(editor));
        addTool(toolBar, new SpotButton(editor, this));
        addTool(toolBar, new AreaButton(editor, this));

        east.add(new ScrollZoomBar(editor, 160), BorderLayout.NORTH);

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        JMenuItem save = new JMenuItem("Save Annotations...");
        save.addActionListener(new SaveAnnotationsListener(this, url, getTitle(), "xml"));
        file.add(save);
        menuBar.add(file);
        JMenu view = new JMenu("View");
        // Enabled again in propertyChange once the grid exists.
        gridItem.setEnabled(false);
        gridItem.addActionListener(this);
        view.add(gridItem);
        menuBar.add(view);
        setJMenuBar(menuBar);

        add(toolBar, BorderLayout.NORTH);
        add(new SidePanel(editor, this, tools), BorderLayout.WEST);
        add(editor, BorderLayout.CENTER);
        add(east, BorderLayout.EAST);
        add(statusBar, BorderLayout.SOUTH);
        setSize(1000, 700);

        ImageLoader loader = new ImageLoader(editor.getDocument(), url);
        // The listener is registered before execute, so the loader's first progress event is not
        // missed.
        loader.addPropertyChangeListener(this);
        loader.execute();
    }

    private void addTool(JToolBar toolBar, AbstractButton button) {
        // Joining the ButtonGroup keeps at most one of the tools selected at a time.
        tools.add(button);
        toolBar.add(button);
    }

    /**
     * Follows the canvas's annotations and the image loader: progress, then "loaded", "failed" or
     * "out of memory".
     */
    public final void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if ("annotations".equals(name)) {
            measurements.recalculate();
        } else if ("progress".equals(name)) {
            statusBar.setText("Loading " + e.getNewValue() + "%");
        } else if ("loaded".equals(name)) {
            statusBar.clear();
            // MeasureButton and GridPanel read the image size, so they are built now.
            east.add(new ToolPanel(editor, tools, statusBar, scale, unit), BorderLayout.CENTER);
            grid = new GridPanel(editor.getDocument());
            // BorderLayout stretches the single grid child over the whole document, so the grid
            // spans the picture at any zoom.
            editor.getDocument().setLayout(new BorderLayout());
            editor.getDocument().add(grid);
            gridItem.setEnabled(true);
            // The ToolPanel is added after the frame may already be showing, so the east panel
            // must be laid out again.
            east.revalidate();
        } else if ("failed".equals(name) || "out of memory".equals(name)) {
            statusBar.setText("Could not load " + url);
            JOptionPane.showMessageDialog(this, ("failed".equals(name)
                    ? "Could not read a JPEG picture from " : "Not enough memory to load ") + url,
                    getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The View menu's Grid item shows and hides the grid. */
    public final void actionPerformed(ActionEvent e) {
        grid.setVisible(gridItem.isSelected());
        // The document is repainted because hiding a child leaves its old pixels until the parent
        // redraws.
        editor.getDocument().repaint();
    }

    /** Shows the window; main runs this on the event thread. */
    public final void run() {
        setVisible(true);
    }

    final MeasurementList getMeasurements() {
        return measurements;
    }

    final CanvasModel getCanvas() {
        return canvas;
    }

    /**
     * Writes the annotations as XML to LABEL.FORMAT beside a local picture and returns the message
     * to show.
     */
    final String saveAnnotations(URL source, String title, String format, String label,
            Document doc) {
        // Only a file URL names a directory that out can be placed in; any other protocol gets a
        // message and nothing is written.
        if (!"file".equals(source.getProtocol())) {
            return "Annotations can only be saved beside a local picture.";
        }
        try {
            // For a source at /pics/a.jpg, label "a" and format "xml", this gives /pics/a.xml,
            // written over any existing file.
            File out = new File(new File(source.toURI()).getParentFile(), label + "." + format);
            Element root = doc.getDocumentElement();
            root.setAttribute("source", source.toString());
            root.setAttribute("title", title);
            root.setAttribute("format", format);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(out));
            return "Saved " + root.getChildNodes().getLength() + " annotations to " + out;
        } catch (Exception e) {
            // Any failure, from the URI conversion to the transform, comes back as message text
            // instead of an exception.
            return "Could not save the annotations: " + e.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("Usage: java -jar annotation-viewer.jar IMAGE [SCALE [UNIT]]");
            System.exit(2);
        }
        // A Windows path such as C:\a.jpg has ":\" rather than ":/", so it takes the File branch
        // and becomes an absolute file URL.
        URL url = args[0].contains(":/") ? new URL(args[0])
                : new File(args[0]).getAbsoluteFile().toURI().toURL();
        // A SCALE that is not a number makes parseDouble throw, and main ends with that exception
        // before any window is built.
        double scale = args.length > 1 ? Double.parseDouble(args[1]) : 0;
        String unit = args.length > 2 ? args[2] : null;
        // The window is constructed here on the main thread; only run, which shows it, is queued
        // for the event thread.
        SwingUtilities.invokeLater(new AnnotationViewer(url, scale, unit));
    }
}
