/*
 * CancellationException that carries the c1_2 it came from. Two instances are equal when their
 * messages, c1_2 values and causes are all equal.
 */
package rd;

import java.util.concurrent.CancellationException;

public final class w0_2 extends CancellationException {
    public final transient c1_2 t;

    public w0_2(String str, Throwable th, c1_2 job) {
        super(str);
        this.t = job;
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof w0_2) {
            w0_2 other = (w0_2) obj;
            if (hd.h_2.a(other.getMessage(), getMessage()) && hd.h_2.a(other.t, this.t) && hd.h_2.a(other.getCause(), getCause())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack trace is captured, so creating one is cheap and its trace is always empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        hd.h_2.c(message);
        // hd.h_2.c checks the message first. The hash is (t + 31 × message) × 31 + cause, using 0
        // when there is no cause.
        int hashCode = (this.t.hashCode() + (message.hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.t;
    }
}
