/*
 * An immutable holder of four long values. Its copy method replaces any subset of them, and it
 * provides field-wise equality through o1.u_2.c with a matching hash.
 */
package s0;

public final class a0_2 {

    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public a0_2(long a, long b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    // A value of 16 keeps the current one.
    public final a0_2 a(long a, long b, long c, long d) {
        // For example, a(16, x, 16, 16) returns a copy that differs only in b. Because 16 is the
        // keep marker, 16 itself can never be written through this method.
        long a2 = a == 16 ? this.a : a;
        long b2 = b == 16 ? this.b : b;
        long c2 = c == 16 ? this.c : c;
        long d2 = d == 16 ? this.d : d;

        return new a0_2(a2, b2, c2, d2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof a0_2)) return false;
        a0_2 otherColors = (a0_2) other;
        if (!o1.u_2.c(this.a, otherColors.a)) return false;
        if (!o1.u_2.c(this.b, otherColors.b)) return false;
        if (!o1.u_2.c(this.c, otherColors.c)) return false;
        if (!o1.u_2.c(this.d, otherColors.d)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash takes a's hash times 31, folds in b and then c through a6.a_2.h with a
        // multiplier of 31, and adds d's hash last without a multiplier.
        return o1.u_2.i(this.d) +
                a6.a_2.h(
                        a6.a_2.h(o1.u_2.i(this.a) * 31, 31, this.b),
                        31, this.c);
    }
}
