package animation;

import android.view.animation.Interpolator;

/**
 * Interpolator based on a table of pre-calculated samples. Suitable for Interpolators which cannot be
 * expressed in closed form.
 */
abstract class LookupInterpolator implements Interpolator {
    private final float[] samples;
    private final float step;

    public LookupInterpolator(float[] samples) {
        this.samples = samples;
        // Samples are spread evenly over [0, 1], so at least two are needed. With 5 samples the
        // step is 0.25.
        this.step = 1f / (samples.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // The clamp to length - 2 keeps position + 1 in range. With 5 samples and input 0.6,
        // position is 2 and weight is 0.4, giving samples[2] + 0.4 * (samples[3] - samples[2]).
        int position = Math.min((int) (input * (samples.length - 1)), samples.length - 2);
        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;
        return samples[position] + weight * (samples[position + 1] - samples[position]);
    }
}
