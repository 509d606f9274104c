package unnamed;

/**
 * One view's constraints in a constraint set (ao), as NightsViewHolder fills them from the view's
 * ConstraintLayout.LayoutParams: d the view id; b, c width and height; e, f, g the guide begin, end and
 * percent; h to t the side anchors (left-left, left-right, right-left, right-right, top-top,
 * top-bottom, bottom-top, bottom-bottom, baseline, start-end, start-start, end-start, end-end);
 * u, v the biases; w the ratio; x, y, z the circle; A to D the margins (left, right, top, bottom),
 * E, F the end and start margins; N, O the vertical and horizontal weights, P, Q the horizontal and
 * vertical chain styles; ad to ai the match-constraint default width and height, maximum width and
 * height, minimum width and height; G the visibility and R to ac the transform (alpha, elevation
 * when S, rotation x and y, scale x and y, pivot x and y, translation x, y and z).
 */
final class an {
    int b;
    int c;
    int d;
    int e = -1;
    int f = -1;
    float g = -1.0f;
    int h = -1;
    int i = -1;
    int j = -1;
    int k = -1;
    int l = -1;
    int m = -1;
    int n = -1;
    int o = -1;
    int p = -1;
    int q = -1;
    int r = -1;
    int s = -1;
    int t = -1;
    float u = 0.5f;
    float v = 0.5f;
    String w;
    int x = -1;
    int y;
    float z;
    int A = -1;
    int B = -1;
    int C = -1;
    int D = -1;
    int E = -1;
    int F = -1;
    int G;
    float N = -1.0f;
    float O = -1.0f;
    int P;
    int Q;
    float R = 1.0f;
    boolean S;
    float T;
    float U;
    float V;
    float W = 1.0f;
    float X = 1.0f;
    float Y = Float.NaN;
    float Z = Float.NaN;
    float aa;
    float ab;
    float ac;
    int ad;
    int ae;
    int af;
    int ag;
    int ah;
    int ai;
}
