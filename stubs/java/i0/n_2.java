package i0;

/**
 * Renderer stand-in: DrawScope.drawLine (f) and drawCircle (d), kept as draw calls with their
 * points as x, y values.
 */
public final class n_2 {
    public static void f(q1.d_2 scope, long color, long start, long end, float strokeWidth, int mask) {
        scope.record("line", color, null, n1.c_2.d(start), n1.c_2.e(start), n1.c_2.d(end), n1.c_2.e(end), strokeWidth);
    }

    public static void d(q1.d_2 scope, long color, float radius, long center, int mask) {
        scope.record("circle", color, null, n1.c_2.d(center), n1.c_2.e(center), radius);
    }
}
