/*
 * Renders a vertical slider with a full-hue gradient track and a black, white-outlined arrow as
 * its thumb. The track height comes from the helper source's preferred height, capped to fit
 * inside the slider, and centered. Each paint recomputes the gradient into a shared pixel buffer
 * and image. While the UI is installed, the default track mouse listener is replaced by a drag
 * listener.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.basic.BasicSliderUI;

public final class ColorSliderUI extends BasicSliderUI {

    /**
     * Half-height and tip length of the arrow thumb in pixels; calculateTrackRect also subtracts
     * twice this value from the slider height when capping the track.
     */
    private int thumbOffset = 8;
    /**
     * One int per screen row, filled by paintTrack and copied into the one-pixel-wide trackImage
     * of the same height.
     */
    private int[] trackPixels;
    private BufferedImage trackImage;
    private InputHandler helper;
    private MouseInputAdapter dragListener;

    public ColorSliderUI(InputHandler inputHandler, JSlider slider,
            InputHandler helper) {
        super(slider);
        this.helper = helper;

        trackPixels = new int[Toolkit.getDefaultToolkit().getScreenSize().height];
        trackImage = new BufferedImage(1, trackPixels.length,
                BufferedImage.TYPE_INT_RGB);
        dragListener = new TrackDragListener(this);
    }

    public final void paintThumb(Graphics g) {
        // The arrow spans x 0 to 8 around the thumb's middle row: with thumbRect.y 40 and height
        // 20 its vertices are (0,42), (8,50) and (0,58).
        int y = thumbRect.y + thumbRect.height / 2;

        Polygon arrow = new Polygon();
        arrow.addPoint(0, y - thumbOffset);
        arrow.addPoint(thumbOffset, y);
        arrow.addPoint(0, y + thumbOffset);

        // Switch to graphics2D
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(Color.black);
        g2.fill(arrow);

        g2.setColor(Color.white);
        g2.setStroke(new BasicStroke(1f));
        g2.draw(arrow);
    }

    protected final void calculateThumbSize() {
        super.calculateThumbSize();

        // Enlarge the thumb
        thumbRect.height += 4;
        thumbRect.y -= 2;
    }

    protected final void calculateTrackRect() {
        super.calculateTrackRect();

        // Example: a slider 200 high gives maxHeight 200 - 16 - 2 = 182, so a preferred height of
        // 250 is clamped to 182 and the track starts at y 100 - 91 = 9.
        int maxHeight = slider.getHeight() - thumbOffset * 2 - 2;
        int trackHeight = helper.getSource().getPreferredHeight();
        if (trackHeight > maxHeight) {
            trackHeight = maxHeight;
        }

        // Center vertically in the slider
        trackRect.y = slider.getHeight() / 2 - trackHeight / 2;
        trackRect.height = trackHeight;
    }

    /**
     * Synchronized because every paint rewrites the same trackPixels and trackImage.
     */
    public synchronized final void paintTrack(Graphics g) {

        for (int y = 0; y < trackRect.height; y++) {
            // Hue goes from 0 at the top toward 1 at the bottom at full saturation and brightness;
            // with a height of 180, row 90 gets hue 0.5.
            float hue = (float) y / trackRect.height;
            trackPixels[y] = Color.HSBtoRGB(hue, 1f, 1f);
        }

        Graphics2D g2 = (Graphics2D) g;
        Rectangle r = new Rectangle(6, trackRect.y, 14, trackRect.height);

        trackImage.getRaster().setDataElements(0, 0, 1, trackRect.height,
                trackPixels);
        // Anchoring the texture at trackRect.y lines image row 0 up with the track top, and its
        // width of 1 repeats the single column across the 14-pixel bar at x 6.
        Rectangle anchor = new Rectangle(0, trackRect.y, 1, trackImage
                .getHeight());
        TexturePaint paint = new TexturePaint(trackImage, anchor);

        g2.setPaint(paint);
        g2.fillRect(r.x, r.y, r.width, r.height);

        g2.setColor(new Color(120, 120, 120));
        g2.setStroke(new BasicStroke(1f));
        g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }

    protected final void installListeners(JSlider slider) {
        super.installListeners(slider);
        // Replace the default track listener
        slider.removeMouseListener(trackListener);
        slider.removeMouseMotionListener(trackListener);

        slider.addMouseListener(dragListener);
        slider.addMouseMotionListener(dragListener);

        // Not opaque, so the parent's background shows around the narrow bar.
        slider.setOpaque(false);
    }

    protected final void uninstallListeners(JSlider slider) {
        super.uninstallListeners(slider);
        slider.removeMouseListener(dragListener);
        slider.removeMouseMotionListener(dragListener);
    }
}
