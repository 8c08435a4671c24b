package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Colour chooser: a saturation/brightness square beside a hue strip, with a preview of the chosen
 * colour below. The chosen colour is the strip's hue with the saturation and brightness of the
 * square's point.
 */
final class InputHandler extends JPanel implements ChangeListener {

    /** Slider steps on the hue strip; value v is hue v / HUES. */
    private static final int HUES = 360;

    private ColourPanel owner;
    private SelectionState square;
    private JSlider slider;
    private JPanel preview = new JPanel();
    private Color color;

    InputHandler(ColourPanel owner) {
        this.owner = owner;
        square = new SelectionState(this);

        // Inverted so the minimum is at the top, where ColorSliderUI paints hue 0.
        slider = new JSlider(JSlider.VERTICAL, 0, HUES - 1, 0);
        slider.setInverted(true);
        slider.setUI(new ColorSliderUI(this, slider, this));
        // ColorSliderUI keeps 9 px above and below the strip for the arrow tips.
        slider.setPreferredSize(new Dimension(24, square.getPreferredHeight() + 18));
        slider.addChangeListener(this);

        preview.setPreferredSize(new Dimension(40, 20));
        preview.setBorder(BorderFactory.createLineBorder(new Color(120, 120, 120)));

        // The square sits level with the strip, which is centred in the taller slider.
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 6, 6);
        add(square, constraints);
        add(slider, constraints);
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(preview, constraints);
        update();
    }

    /**
     * Shows the given colour: the strip and the square's point are placed for it, and it stays the
     * chosen colour until one of them is moved.
     */
    void setSelectedColor(Color c) {
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        int last = square.getPreferredHeight() - 1;
        slider.setValue(Math.round(hsb[0] * HUES) % HUES);
        SelectionState.moveSelection(square, Math.round(hsb[1] * last),
                Math.round((1 - hsb[2]) * last));
        color = c;
        preview.setBackground(c);
    }

    /**
     * Shows the chooser in a modal OK/Cancel dialog over the colour panel's window.
     *
     * @return the chosen colour on OK, null on Cancel or when the dialog is closed.
     */
    Color chooseColor() {
        int answer = JOptionPane.showConfirmDialog(owner, this, "Colour",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        return (answer == JOptionPane.OK_OPTION) ? color : null;
    }

    SelectionState getSource() {
        return square;
    }

    /**
     * The hue strip moved: the square is repainted for the new hue and the colour follows.
     */
    public final void stateChanged(ChangeEvent e) {
        square.hue = (float) slider.getValue() / HUES;
        update();
    }

    /**
     * Takes the chosen colour from the strip's hue and the square's point.
     */
    void update() {
        color = square.getColor();
        preview.setBackground(color);
        square.repaint();
    }
}
