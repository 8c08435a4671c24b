package unnamed;

import javax.swing.JSlider;

/**
 * Maps slider positions to zoom exponentially, with slider value 50 at the middle of the log
 * range.
 */
final class ZoomSlider extends JSlider {

    private double offset, ratio;
    private double baseValue, maxValue;
    private double logMin = -50.0;
    private double logMax = +50.0;
    final ScrollZoomBar owner;
    boolean adjusting;

    /**
     * Constructs a new slider for the given zoom bar with zoom limits taken
     * from its min and max fields.
     */
    public ZoomSlider(ScrollZoomBar owner) {
        this.owner = owner;
        baseValue = owner.minZoom;
        maxValue = owner.maxZoom;
        // With minZoom 0.1 and maxZoom 10, ratio is 100^(1/100) ≈ 1.047 and offset is 1.0. Slider
        // 0 gives 0.1, slider 50 gives 1 and slider 100 gives 10.
        ratio = Math.pow((maxValue / baseValue), 1d / (logMax - logMin));
        offset = baseValue / Math.pow(ratio, logMin);
        adjusting = false;

        setFocusable(false);
        setValue(valueToSlider(1.0));

        addChangeListener(new ZoomSliderListener(this, owner));
        addMouseListener(new SliderPressListener(this, owner));
    }

    /**
     * slider value to actual zoom
     */
    public double sliderToValue(int num) {
        return (offset * Math.pow(ratio, num - 50));
    }

    /**
     * actual zoom to slider value
     */
    private int valueToSlider(double val) {
        // Inverse of sliderToValue, rounded. A zoom outside the limits maps outside the range, and
        // setValue clamps it.
        return ((int) Math.round(50 + Math.log(val / offset) / Math.log(ratio)));
    }

    /**
     * Sets the slider to the current zoom factor.
     */
    public void syncValue() {
        setValue(valueToSlider(owner.target.getZoom()));
    }
}
