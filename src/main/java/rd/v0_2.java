/*
 * Contract on top of xc.g_2 for something that can be started, cancelled with a
 * CancellationException, checked as active or cancelled, and given handlers.
 */
package rd;

import java.util.concurrent.CancellationException;

public interface v0_2 extends xc.g_2 {
    void a(CancellationException cancellationException);

    Object f(zc.c_2 continuation);

    CancellationException i();

    boolean isActive();

    boolean isCancelled();

    g0_2 p(gd.c_2 handler);

    k_2 r(c1_2 channel);

    boolean start();

    g0_2 v(boolean onCancelling, boolean invokeImmediately, g2.m_2 handler);
}
