package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Saturation/brightness square of the colour chooser. Saturation grows from left to right and
 * brightness from bottom to top; point marks the chosen pair.
 */
final class SelectionState extends JComponent {

    /** Width and height of the square in pixels. */
    private static final int SIZE = 150;

    /** Always inside the square: 0 to SIZE - 1 on both axes. */
    Point point = new Point(SIZE - 1, 0);
    /** Hue of the strip, 0 to 1; the square is painted for it. */
    float hue = 0;

    private InputHandler chooser;

    SelectionState(InputHandler chooser) {
        this.chooser = chooser;
        setFocusable(true);
        Dimension size = new Dimension(SIZE, SIZE);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);

        addKeyListener(new ArrowKeyHandler(this, chooser));
        DragAdapter drag = new DragAdapter(this, chooser);
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }

    int getPreferredHeight() {
        return SIZE;
    }

    /**
     * The colour at the point for the current hue.
     */
    Color getColor() {
        float last = SIZE - 1;
        return Color.getHSBColor(hue, point.x / last, 1 - point.y / last);
    }

    /**
     * Moves the point to (x, y), clamped to the square, and updates the chooser's colour.
     */
    static void moveSelection(SelectionState s, int x, int y) {
        int last = SIZE - 1;
        s.point = new Point(Math.max(0, Math.min(last, x)), Math.max(0, Math.min(last, y)));
        s.chooser.update();
    }

    /**
     * Mouse press or drag at (x, y): the square takes the keyboard focus, so the arrow keys move
     * the point next, and the point moves there.
     */
    static void dragSelection(SelectionState s, int x, int y) {
        s.requestFocusInWindow();
        moveSelection(s, x, y);
    }

    @Override protected final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        int last = SIZE - 1;

        // White to the full hue across, then darkened towards black downwards.
        g2.setPaint(new GradientPaint(0, 0, Color.white, last, 0,
                Color.getHSBColor(hue, 1f, 1f)));
        g2.fillRect(0, 0, SIZE, SIZE);
        g2.setPaint(new GradientPaint(0, 0, new Color(0, 0, 0, 0), 0, last, Color.black));
        g2.fillRect(0, 0, SIZE, SIZE);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.black);
        g2.drawOval(point.x - 5, point.y - 5, 10, 10);
        g2.setColor(Color.white);
        g2.drawOval(point.x - 4, point.y - 4, 8, 8);
    }
}
