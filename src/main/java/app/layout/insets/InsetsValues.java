/*
 * An immutable holder of four integer edges with value equality: two instances are equal only when
 * all four fields match.
 */
package app.layout.insets;

import com.google.android.gms.internal.ads.dh;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetsValues)) {
            return false;
        }
        InsetsValues insetsValues = (InsetsValues) other;
        return this.left == insetsValues.left && this.top == insetsValues.top && this.right == insetsValues.right && this.bottom == insetsValues.bottom;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with multiplier 31. For example, (1, 2, 3, 4)
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        return dh.q(new StringBuilder("InsetsValues(left=").append(this.left).append(", top=").append(this.top).append(", right=")
                .append(this.right).append(", bottom="), this.bottom, ')');
    }
}
