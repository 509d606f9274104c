/*
 * Maps an animation progress value to an eased value, with the curve picked by the mode given at
 * construction (0 by default).
 */
package unnamed;

public final class Easing implements as {
    private int mode;

    @Override
    public final float interpolate(float f) {
        // Mode 0 scales the input, then picks one of four parabola segments by threshold, each
        // raised by its own offset. Mode 1 is a half cosine wave: f = 0 gives cos(π)/2 + 0.5 = 0,
        // and f = 1 gives 1. Any other mode returns f unchanged.
        switch (this.mode) {
            case 0:
                f *= 1.1226f;
                if (f < 0.3535f) {
                    return scaledSquare(f);
                }
                if (f < 0.7408f) {
                    return scaledSquare(f + -0.54719f) + 0.7f;
                }
                if (f < 0.9644f) {
                    return scaledSquare(f + -0.8526f) + 0.9f;
                }
                return scaledSquare(f + -1.0435f) + 0.95f;
            case 1:
                double d = (double) (1.0f + f);
                Double.isNaN(d);
                return ((float) (Math.cos(d * 3.141592653589793d) / 2.0d)) + 0.5f;
            default:
                return f;
        }
    }

    public Easing(){
    }

    public Easing(int i) {
        this.mode = i;
    }

    private static float scaledSquare(float f) {
        return f * f * 8.0f;
    }
}
