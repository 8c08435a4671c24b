package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GridPanelTest {
    private final ScrollableEditor editor = new ScrollableEditor(new StatusBar());
    private final DocumentModel document = editor.getDocument();

    private GridPanel grid(int w, int h) {
        document.setImage(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB));
        return new GridPanel(document);
    }

    @Test
    void drawsALineEveryTenthOfTheWidth() {
        GridPanel grid = grid(500, 300);
        document.setSize(document.getPreferredSize());
        assertFalse(grid.isVisible());
        grid.setVisible(true);
        BufferedImage out = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        grid.paintComponent(g);
        g.dispose();
        int blue = Color.BLUE.getRGB();
        assertEquals(blue, out.getRGB(50, 10));
        assertEquals(blue, out.getRGB(450, 10));
        assertEquals(blue, out.getRGB(10, 250));
        assertNotEquals(blue, out.getRGB(0, 10));
        assertNotEquals(blue, out.getRGB(49, 10));
    }

    @Test
    void snapKeepsBothAxesAtOneSpacing() {
        GridPanel grid = grid(500, 300);
        assertEquals(50, grid.getSpacingX(), 1e-9);
        assertEquals(50, grid.getSpacingY(), 1e-9);
        assertEquals(6, grid.getRatioY(), 1e-9);
        grid.setRatioY(3);
        assertEquals(100, grid.getSpacingX(), 1e-9);
        assertEquals(5, grid.getRatioX(), 1e-9);
    }

    @Test
    void withoutSnapTheAxesDiffer() {
        GridPanel grid = grid(500, 300);
        grid.setSnap(false);
        grid.setSpacingY(20);
        assertEquals(15, grid.getRatioY(), 1e-9);
        assertEquals(50, grid.getSpacingX(), 1e-9);
    }

    @Test
    void spacingBelowOneIsRaisedToOne() {
        GridPanel grid = grid(500, 300);
        grid.setRatioX(1000);
        assertEquals(1, grid.getSpacingX(), 1e-9);
        assertEquals(500, grid.getRatioX(), 1e-9);
        grid.setSpacingY(0.2);
        assertEquals(1, grid.getSpacingY(), 1e-9);
    }
}
