package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout child's layout params, copied, with the constraint fields under the names that
 * NightsViewHolder's inlined constraint-set copy reads (the library keeps them under its own names):
 * guides a, b, c; the side anchors d to p; biases w, x; ratio y; circle K, L, M; chain weights A, B
 * and styles C, D; match-constraint default, minimum and maximum sizes E to J.
 */
final class am extends ConstraintLayout.LayoutParams {
    final int a;
    final int b;
    final float c;
    final int d;
    final int e;
    final int f;
    final int g;
    final int h;
    final int i;
    final int j;
    final int k;
    final int l;
    final int m;
    final int n;
    final int o;
    final int p;
    final float w;
    final float x;
    final String y;
    final int K;
    final int L;
    final float M;
    final float A;
    final float B;
    final int C;
    final int D;
    final int E;
    final int F;
    final int G;
    final int H;
    final int I;
    final int J;

    am(ConstraintLayout.LayoutParams source) {
        super(source);
        a = source.guideBegin;
        b = source.guideEnd;
        c = source.guidePercent;
        d = source.leftToLeft;
        e = source.leftToRight;
        f = source.rightToLeft;
        g = source.rightToRight;
        h = source.topToTop;
        i = source.topToBottom;
        j = source.bottomToTop;
        k = source.bottomToBottom;
        l = source.baselineToBaseline;
        m = source.startToEnd;
        n = source.startToStart;
        o = source.endToStart;
        p = source.endToEnd;
        w = source.horizontalBias;
        x = source.verticalBias;
        y = source.dimensionRatio;
        K = source.circleConstraint;
        L = source.circleRadius;
        M = source.circleAngle;
        A = source.horizontalWeight;
        B = source.verticalWeight;
        C = source.horizontalChainStyle;
        D = source.verticalChainStyle;
        E = source.matchConstraintDefaultWidth;
        F = source.matchConstraintDefaultHeight;
        G = source.matchConstraintMinWidth;
        H = source.matchConstraintMinHeight;
        I = source.matchConstraintMaxWidth;
        J = source.matchConstraintMaxHeight;
    }
}
