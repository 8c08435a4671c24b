package unnamed;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Transparent layer over the picture that holds the annotations, and the model that edits them.
 * Annotations are children drawn in z-order, index 0 at the front; their handles are children in
 * front of all annotations. Coordinates are image pixels times the scale.
 */
public final class CanvasModel extends JComponent {

    final DocumentModel document;

    /** The annotations in drawing order, index 0 at the front. */
    private ArrayList annotations = new ArrayList();
    private ArrayList selection = new ArrayList();
    private ForwardingMouseListener forwarder;
    private boolean selecting;
    private int detachedPosition;
    private SelectListener selector = new SelectListener(this);

    /** The back-most position of the selected group, -1 when nothing is selected. */
    int groupPosition = -1;

    /**
     * The pane and the status bar are accepted but not kept.
     */
    CanvasModel(DrawingPane pane, StatusBar statusBar, DocumentModel document) {
        this.document = document;
        setLayout(null);
        setOpaque(false);
    }

    public final double getScale() {
        return document.getScale();
    }

    /** Sets the one scale value, lays the annotations out again and fires "scale". */
    final void setScale(double scale) {
        double old = getScale();
        document.setScale(scale);
        for (AnnotationComponent a : (ArrayList<AnnotationComponent>) annotations) {
            a.updateShape();
        }
        firePropertyChange("scale", old, scale);
    }

    /** The component annotation coordinates live in. */
    final JComponent getDisplay() {
        return this;
    }

    final void addFigure(SpotFigure figure, String name, String description) {
        addAnnotation(figure, name, description);
    }

    final void addShape(MeasureShape shape, String name, String description) {
        addAnnotation(new ShapeOverlay(this, shape), name, description);
        // A new shape is the one being edited, so starting the next one ends its editing.
        selection.add(annotations.get(0));
    }

    private void addAnnotation(AnnotationComponent a, String name, String description) {
        a.setName(name);
        a.description = description;
        add(a);
        annotations.add(0, a);
        a.setForwardingListener(forwarder);
        if (selecting) {
            listen(a, true);
        }
        refresh();
    }

    /** Puts the forwarder on every annotation, present and later. */
    final void addEventForwarder(ForwardingMouseListener l) {
        forwarder = l;
        for (AnnotationComponent a : (ArrayList<AnnotationComponent>) annotations) {
            a.setForwardingListener(l);
        }
    }

    final void removeEventForwarder(ForwardingMouseListener l) {
        if (forwarder == l) {
            addEventForwarder(null);
        }
    }

    final List getAnnotations() {
        return new ArrayList(annotations);
    }

    final int getPosition(AnnotationComponent a) {
        return annotations.indexOf(a);
    }

    final int getLastPosition() {
        return annotations.size() - 1;
    }

    final boolean hasGroupSelection() {
        return selection.size() > 1;
    }

    /** Select tool on: a press on an annotation selects it, and the popup menus listen. */
    final void startTool() {
        if (!selecting) {
            selecting = true;
            for (AnnotationComponent a : (ArrayList<AnnotationComponent>) annotations) {
                listen(a, true);
            }
        }
    }

    /** Ends the editing of the current selection. */
    final void stopTool() {
        clearSelection();
    }

    /** Select tool off. */
    final void clearState() {
        if (selecting) {
            selecting = false;
            for (AnnotationComponent a : (ArrayList<AnnotationComponent>) annotations) {
                listen(a, false);
            }
        }
        clearSelection();
    }

    final void clearSelection() {
        for (AnnotationComponent a : (ArrayList<AnnotationComponent>) selection) {
            a.setEditing(false);
        }
        selection.clear();
        groupPosition = -1;
    }

    /** Selects a, adding it to the selected group when group is true. */
    final void select(AnnotationComponent a, boolean group) {
        if (!group) {
            clearSelection();
        }
        if (!selection.contains(a)) {
            selection.add(a);
        }
        a.setEditing(true);
        groupPosition = Math.max(groupPosition, getPosition(a));
    }

    private void listen(AnnotationComponent a, boolean on) {
        if (on) {
            a.addMouseListener(selector);
        } else {
            a.removeMouseListener(selector);
        }
        a.popup.setTargetListening(on);
    }

    /** Takes a out of the drawing order until moveForward or moveBack puts it back. */
    final void detach(AnnotationComponent a) {
        detachedPosition = annotations.indexOf(a);
        annotations.remove(a);
    }

    final void moveForward(AnnotationComponent a) {
        annotations.add(Math.max(takeOut(a) - 1, 0), a);
        refresh();
    }

    final void moveBack(AnnotationComponent a) {
        annotations.add(Math.min(takeOut(a) + 1, annotations.size()), a);
        refresh();
    }

    private int takeOut(AnnotationComponent a) {
        int position = annotations.indexOf(a);
        if (position < 0) {
            return detachedPosition;
        }
        annotations.remove(position);
        return position;
    }

    final void delete(AnnotationComponent a) {
        annotations.remove(a);
        selection.remove(a);
        for (JComponent handle : (List<JComponent>) a.getHandles()) {
            remove(handle);
        }
        if (a instanceof ShapeOverlay) {
            ((ShapeOverlay) a).shape.firePropertyChange("remove", false, true);
        }
        remove(a);
        refresh();
    }

    /** Commits the annotation's edits. */
    final void apply(AnnotationComponent a) {
        a.commit();
    }

    final void repaintOverlay(ShapeOverlay overlay) {
        overlay.refreshStyle();
        overlay.repaint();
    }

    /** Puts the children in the drawing order, repaints and fires "annotations". */
    final void refresh() {
        int base = getComponentCount() - annotations.size();
        for (int i = 0; i < annotations.size(); i++) {
            setComponentZOrder((AnnotationComponent) annotations.get(i), base + i);
        }
        repaint();
        firePropertyChange("annotations", false, true);
    }

    /** The annotations as XML: type, name, description, geometry in image pixels, colour, line width. */
    static Document toDocument(List annotations)
            throws ParserConfigurationException {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("annotations");
        doc.appendChild(root);
        for (AnnotationComponent a : (List<AnnotationComponent>) annotations) {
            Element e;
            Color color;
            if (a instanceof SpotFigure) {
                SpotFigure spot = (SpotFigure) a;
                e = doc.createElement("spot");
                e.setAttribute("x", String.valueOf(spot.getCenter().x));
                e.setAttribute("y", String.valueOf(spot.getCenter().y));
                e.setAttribute("radius", String.valueOf(spot.getRadius()));
                color = spot.color;
            } else {
                MeasureShape shape = ((ShapeOverlay) a).shape;
                e = doc.createElement("shape");
                e.setAttribute("closed", String.valueOf(shape.isClosed()));
                for (PointHandle p : (List<PointHandle>) shape.getPoints()) {
                    Point2D.Double position = p.getPosition();
                    Element point = doc.createElement("point");
                    point.setAttribute("x", String.valueOf(position.x));
                    point.setAttribute("y", String.valueOf(position.y));
                    e.appendChild(point);
                }
                color = shape.getLineColor();
            }
            e.setAttribute("name", a.getName());
            e.setAttribute("description", a.description);
            e.setAttribute("color", String.format("#%06x", color.getRGB() & 0xffffff));
            e.setAttribute("lineWidth", String.valueOf(a.getLineWidth()));
            root.appendChild(e);
        }
        return doc;
    }
}
