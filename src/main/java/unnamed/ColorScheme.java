package unnamed;

/**
 * Six shared presets, each pairing a center variant (low, all or high) with a bounds variant (low
 * or high).
 */
public final class ColorScheme {
    public static final ColorScheme PRIMARY;
    public static final ColorScheme QUATERNARY;
    public static final ColorScheme QUINARY;
    public static final ColorScheme SECONDARY;
    public static final ColorScheme SENARY;
    public static final ColorScheme TERTIARY;
    public final float[] bounds;
    public final float[] center;
    public boolean normalized;
    public final float[] weights;

    public static void fillRamp(float[] fArr) {
        fArr[0] = 0.0f;
        fArr[1] = 0.5f;
        fArr[2] = 1.0f;
    }

    /**
     * Slot 0 keeps 0.0 from fillRamp, so bounds become {0.0, 0.3, 0.4}.
     */
    public static void setBoundsHigh(ColorScheme colorScheme) {
        float[] fArr = colorScheme.bounds;
        fArr[1] = 0.3f;
        fArr[2] = 0.4f;
    }

    /**
     * Slot 2 keeps 1.0 from fillRamp, giving {0.35, 1.0, 1.0}.
     */
    public static void setBoundsLow(ColorScheme colorScheme) {
        float[] fArr = colorScheme.bounds;
        fArr[0] = 0.35f;
        fArr[1] = 1.0f;
    }

    public static void setCenterAll(ColorScheme colorScheme) {
        float[] fArr = colorScheme.center;
        fArr[0] = 0.3f;
        fArr[1] = 0.5f;
        fArr[2] = 0.7f;
    }

    /**
     * Slot 0 keeps 0.0, giving center {0.0, 0.26, 0.45}; setCenterLow gives {0.55, 0.74, 1.0}.
     */
    public static void setCenterHigh(ColorScheme colorScheme) {
        float[] fArr = colorScheme.center;
        fArr[1] = 0.26f;
        fArr[2] = 0.45f;
    }

    public static void setCenterLow(ColorScheme colorScheme) {
        float[] fArr = colorScheme.center;
        fArr[0] = 0.55f;
        fArr[1] = 0.74f;
    }

    public ColorScheme() {
        this.weights = new float[3];
        this.center = new float[3];
        this.bounds = new float[3];
        this.normalized = false;
        // The ramp must be filled first because the preset setters overwrite only some slots.
        fillRamp(this.bounds);
        fillRamp(this.center);
        resetWeights();
    }

    /**
     * These defaults already sum to 1.0.
     */
    public final void resetWeights() {
        float[] fArr = this.weights;
        fArr[0] = 0.24f;
        fArr[1] = 0.52f;
        fArr[2] = 0.24f;
    }

    public float getBoundsHigh() {
        return this.bounds[2];
    }

    public float getBoundsLow() {
        return this.bounds[0];
    }

    public float getBoundsMid() {
        return this.bounds[1];
    }

    public float getCenterHigh() {
        return this.center[2];
    }

    public float getCenterLow() {
        return this.center[0];
    }

    public float getCenterMid() {
        return this.center[1];
    }

    public boolean isNormalized() {
        return this.normalized;
    }

    public float getWeightHigh() {
        return this.weights[2];
    }

    public float getWeightLow() {
        return this.weights[0];
    }

    public float getWeightMid() {
        return this.weights[1];
    }

    /**
     * Only positive weights are summed and rescaled; zero or negative ones stay as they are. With
     * no positive weight nothing changes, which avoids dividing by zero. Example: {0.5, 0.5, 1.0}
     * becomes {0.25, 0.25, 0.5}. The normalized flag is not set here.
     */
    public void normalizeWeights() {
        float f = 0.0f;
        for (float f2 : this.weights) {
            if (f2 > 0.0f) {
                f += f2;
            }
        }
        if (f != 0.0f) {
            int i = 0;
            while (true) {
                float[] fArr = this.weights;
                if (i >= fArr.length) {
                    break;
                }
                if (fArr[i] > 0.0f) {
                    float[] fArr2 = this.weights;
                    fArr2[i] = fArr2[i] / f;
                }
                i++;
            }
        }
    }

    static {
        // Presets are mutable singletons, so changing one changes it for every user.
        ColorScheme colorScheme = new ColorScheme();
        PRIMARY = colorScheme;
        setCenterLow(colorScheme);
        setBoundsLow(PRIMARY);
        ColorScheme colorScheme2 = new ColorScheme();
        SECONDARY = colorScheme2;
        setCenterAll(colorScheme2);
        setBoundsLow(SECONDARY);
        ColorScheme colorScheme3 = new ColorScheme();
        TERTIARY = colorScheme3;
        setCenterHigh(colorScheme3);
        setBoundsLow(TERTIARY);
        ColorScheme colorScheme4 = new ColorScheme();
        QUATERNARY = colorScheme4;
        setCenterLow(colorScheme4);
        setBoundsHigh(QUATERNARY);
        ColorScheme colorScheme5 = new ColorScheme();
        QUINARY = colorScheme5;
        setCenterAll(colorScheme5);
        setBoundsHigh(QUINARY);
        ColorScheme colorScheme6 = new ColorScheme();
        SENARY = colorScheme6;
        setCenterHigh(colorScheme6);
        setBoundsHigh(SENARY);
    }
}
