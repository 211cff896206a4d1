package f0;

/**
 * Renderer stand-in: BoxWithConstraintsScope; b is the constraints (y2.a_2).
 */
public final class q_2 {
    public final long b;

    public q_2(long constraints) {
        this.b = constraints;
    }
}
