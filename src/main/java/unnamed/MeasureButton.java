package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Toggle tool that, while selected, takes the drawing pane's mouse input to create and edit
 * measurements. Every measurement is kept in measures, and the one that receives events is
 * activeMeasure.
 */
public final class MeasureButton extends JToggleButton implements
        ItemListener, MouseListener, MouseMotionListener {

    private AbstractCanvas activeMeasure;
    DrawingPane canvas;
    /**
     * Holds AbstractCanvas items. clearMeasures swaps in a new list instead of emptying this one.
     */
    ArrayList measures = new ArrayList();

    Cursor moveMeasureCursor;
    Cursor moveCursor;
    Cursor closeCursor;
    Color color = Color.blue;
    /**
     * Holds units per image pixel, set in the constructor. With the default of 1, measurements
     * read in the "px" unit.
     */
    double scale = 1;
    String unit = "px";
    /**
     * When true, a press starts another measurement even while one is active. When false, at most
     * one is kept.
     */
    boolean multiple = false;

    private ForwardingMouseListener mouseForwarder;
    private Cursor measureCursor;
    private int mode = LINE_MODE;

    StatusBar statusBar;
    ScrollableEditor view;
    JButton clearButton;

    /**
     * mode always holds one of these two values. The setters clear all measurements before
     * switching.
     */
    private static int LINE_MODE = 1;
    private static int AREA_MODE = 2;

    /**
     * Constructs a new MeasureButton for the given ScrollableEditor with an
     * initial selected state of false.
     */
    public MeasureButton(final ScrollableEditor view, StatusBar statusBar,
            double scale, String unitName) {

        this.view = view;
        this.statusBar = statusBar;
        // A scale of 0 keeps the default of 1. Any other value becomes units per image pixel: a
        // scale of 100 over a 400 px wide image gives 0.25.
        if (scale != 0) {
            this.scale = scale / this.view.getImageSize().width;
        }
        if (unitName != null) {
            unit = unitName;
        }
        canvas = view.getDrawingPane();

        mouseForwarder = new ForwardingMouseListener(this.canvas);

        // Set properties
        setFocusable(false);
        setContentAreaFilled(false);
        setBorderPainted(false);

        // Load required images and create cursors
        ClassLoader loader = getClass().getClassLoader();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image cursorImage;

        ImageIcon normalIcon = new ImageIcon(loader
                .getResource("images/buttons/measure.png"));
        ImageIcon rolloverIcon = new ImageIcon(loader
                .getResource("images/buttons/measure-r.png"));
        ImageIcon rolloverSelectedIcon = new ImageIcon(loader
                .getResource("images/buttons/measure-rs.png"));
        ImageIcon selectedIcon = new ImageIcon(loader
                .getResource("images/buttons/measure-s.png"));

        // Use higher resolution cursors if 32x32 is supported
        String cursorRoot = "images/cursors";
        // If the toolkit's best size for a 16x16 request is 32 wide, the 32x32 image set is used
        // so the small images are not scaled up.
        if (toolkit.getBestCursorSize(16, 16).width == 32) {
            cursorRoot = "images/cursors/32x32";
        }

        cursorImage = new ImageIcon(loader.getResource(cursorRoot
                + "/measure.png")).getImage();
        // The hotspot is the pixel of the cursor image that marks the pointer position. It is (4,
        // 4) here and (1, 1) for the other cursors.
        measureCursor = toolkit.createCustomCursor(cursorImage, new Point(4, 4),
                "Measure");

        cursorImage = new ImageIcon(loader.getResource(cursorRoot
                + "/measure-select.png")).getImage();
        moveMeasureCursor = toolkit.createCustomCursor(cursorImage, new Point(
                1, 1), "Move Measurement");

        cursorImage = new ImageIcon(loader.getResource(cursorRoot + "/move.png"))
                .getImage();
        moveCursor = toolkit.createCustomCursor(cursorImage, new Point(1, 1),
                "Move");

        cursorImage = new ImageIcon(loader.getResource(cursorRoot + "/close.png"))
                .getImage();
        closeCursor = toolkit.createCustomCursor(cursorImage, new Point(1, 1),
                "Close Area");

        clearButton = new ClearButton(this);

        // Set icons
        setIcon(normalIcon);
        setRolloverIcon(rolloverIcon);
        setPressedIcon(rolloverSelectedIcon);
        setRolloverSelectedIcon(rolloverSelectedIcon);
        setSelectedIcon(selectedIcon);
        // Preferred, minimum and maximum sizes are all the icon size, so layouts never stretch the
        // button.
        Dimension bSize = new Dimension(normalIcon.getIconWidth(), normalIcon
                .getIconHeight());
        setPreferredSize(bSize);
        setMinimumSize(bSize);
        setMaximumSize(bSize);

        addItemListener(this);
    }

    /**
     * Returns whether or not the MeasureButton is in line measurement mode.
     */
    public boolean isLineMode() {
        if (mode == LINE_MODE) {
            return true;
        }

        return false;
    }

    /**
     * Returns whether or not the MeasureButton is in area measurement mode.
     */
    public boolean isAreaMode() {
        if (mode == AREA_MODE) {
            return true;
        }

        return false;
    }

    /**
     * Set the MeasureButton to line measurement mode.
     */
    public void setLineMode() {
        // Choosing the current mode does nothing and keeps the measurements. Switching clears
        // them, because each mode builds a different measurement type.
        if (mode != LINE_MODE) {
            clearMeasures();
            mode = LINE_MODE;
        }
    }

    /**
     * Set the MeasureButton to area measurement mode.
     */
    public void setAreaMode() {
        if (mode != AREA_MODE) {
            clearMeasures();
            mode = AREA_MODE;
        }
    }

    /**
     * Gets whether or not multiple measurements may be kept at the same time.
     * 
     * @return True if multiple measurements can be kept.
     */
    public boolean isMultiple() {
        return multiple;
    }

    /**
     * Sets whether or not multiple measurements may be kept at the same time.
     * Disabling it clears the measurements when more than one exists.
     * 
     * @param multiple
     *            True to allow multiple measurements.
     */
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
        // Disabling keeps a single measurement and clears only when more than one exists.
        if (!multiple && measures.size() > 1) {
            clearMeasures();
        }
    }

    /**
     * Gets the colour that this button will use for measurements.
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets the colour that this button will use for measurements.
     */
    public void setColor(Color color) {
        // Measurements already drawn are repainted so the new colour shows on them.
        this.color = color;
        Iterator it = measures.iterator();
        while (it.hasNext()) {
            ((AbstractCanvas) it.next()).repaint();
        }
    }

    /**
     * Implementation of ItemListener to detecting this button's being selected
     * or deselected. On selection the existing measurements are reset and
     * finished and the mouse listeners are installed. On deselection the
     * measurements are cancelled and the listeners removed.
     * 
     * @param e
     *            The event received if this button's selection state changed.
     */
    public void itemStateChanged(ItemEvent e) {
        // Listeners added here are removed only in the else branch. A second SELECTED event
        // without a deselection in between would register them twice.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Iterator it = measures.iterator();
            while (it.hasNext()) {
                AbstractCanvas curArea = (AbstractCanvas) it.next();
                curArea.reset();
                curArea.finish();
            }

            // Refresh active area
            if (activeMeasure != null) {
                activeMeasure.refresh();
            }

            // Use the measure cursor.
            canvas.setCursor(measureCursor);

            // Disable autoscrolling
            canvas.setAutoscrolls(false);

            // Enable our listeners.
            canvas.addMouseListener(this);
            canvas.addMouseMotionListener(this);
            canvas.getModel().addEventForwarder(mouseForwarder);
        } else {
            // Deselection cancels each measurement but keeps it in measures.
            Iterator it = measures.iterator();
            while (it.hasNext()) {
                AbstractCanvas curArea = (AbstractCanvas) it.next();
                curArea.cancel();
            }

            // Clear properties and listeners.
            canvas.setCursor(null);

            // Reset the status bar
            statusBar.clear();
            statusBar.reset();

            // Disable our listeners.
            canvas.removeMouseListener(this);
            canvas.removeMouseMotionListener(this);
            canvas.getModel().removeEventForwarder(mouseForwarder);
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // A new measurement is only considered when none is active or the active one is complete.
        // Otherwise the press goes to the existing one.
        if ((activeMeasure == null || activeMeasure.isComplete())) {
            if (mode == LINE_MODE) {
                // Start a new line measurement if none is active or multiple
                // measurements are allowed
                if (activeMeasure == null || multiple) {
                    // Make a new measurement shape.

                    MeasureOverlay area = new MeasureOverlay(this);
                    measures.add(area);
                    // Each measurement goes into both measures and the pane's base layer.
                    // clearMeasures undoes both.
                    canvas.add(area, DrawingPane.BASE_LAYER);
                    activeMeasure = area;
                }
            } else if (mode == AREA_MODE) {
                // Remove existing measurements unless multiple are allowed
                if (activeMeasure != null && !multiple) {
                    clearMeasures();
                }
                AreaMeasure area = new AreaMeasure(this);
                measures.add(area);
                canvas.add(area, DrawingPane.BASE_LAYER);
                activeMeasure = area;
            }
        }

        // Forward the mouse event to activeMeasure
        activeMeasure.select(e.getPoint());
        forward(e);
    }

    /**
     * Release and drag go to whichever measure the last press made active.
     */
    public void mouseReleased(MouseEvent e) {
        // Forward the event to activeMeasure
        forward(e);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
        // Forward the event to activeMeasure
        forward(e);
    }

    public void mouseMoved(MouseEvent e) {
    }

    /**
     * The event is rewritten into the measure view's coordinates and dispatched to it
     * synchronously.
     */
    private void forward(MouseEvent evt) {
        JComponent target = activeMeasure.getView();
        MouseEvent e = SwingUtilities.convertMouseEvent(evt.getComponent(), evt,
                target);
        target.dispatchEvent(e);
    }

    /**
     * Each measure drops its listeners before it is removed. Clearing activeMeasure makes the next
     * press start fresh. The repaint wipes the removed components from the pane.
     */
    final void clearMeasures() {
        Iterator it = measures.iterator();
        while (it.hasNext()) {
            AbstractCanvas area = (AbstractCanvas) it.next();
            area.removeListeners();
            canvas.remove(area);
        }
        measures = new ArrayList();
        activeMeasure = null;
        canvas.repaint();
        statusBar.refresh();
    }
}
