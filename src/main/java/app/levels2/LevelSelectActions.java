package app.levels2;

import app.core.AppUtils;

/**
 * The type held in target must match kind: 0 and 1 expect a gd.a_2, every other kind a vd.u_2. A
 * mismatch shows up as a ClassCastException in l, not in the constructor.
 */
public final class LevelSelectActions implements gd.e_2 {
    public final int kind;
    public final Object target;

    /**
     * The middle int is not stored.
     */
    public LevelSelectActions(gd.a_2 target, int ignored, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always selects the emission-check branch, kind 2.
     */
    public LevelSelectActions(vd.u_2 target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object l(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                gd.a_2 onPreviousClick = (gd.a_2) target;
                v0.o_2 composer = (v0.o_2) arg1;
                AppUtils.BackScreen(onPreviousClick, composer, v0.d_2.R(1));
                break;
            }
            case 1: {
                gd.a_2 onBackClick = (gd.a_2) target;
                v0.o_2 composer = (v0.o_2) arg1;
                AppUtils.ScreenWithTopBar(onBackClick, composer, v0.d_2.R(1));
                break;
            }
            default: {
                vd.u_2 collector = (vd.u_2) target;
                int countState = (Integer) arg1;
                xc.g_2 contextElement = (xc.g_2) arg2;
                xc.h_2 key = contextElement.getKey();
                xc.g_2 collectElement = collector.x.j(key);
                // For keys other than rd.s_2.u, an element identical to the collector's own gives
                // countState + 1, so 3 becomes 4. Any other element gives Integer.MIN_VALUE
                // instead of a count.
                if (key != rd.s_2.u) {
                    return contextElement != collectElement ? Integer.MIN_VALUE : countState + 1;
                }

                // Walk up the scope-coroutine parents until the collector's job is reached
                rd.v0_2 result = null;
                rd.v0_2 collectJob = (rd.v0_2) collectElement;
                rd.v0_2 job = (rd.v0_2) contextElement;
                rd.v0_2 child = job;
                // Climbs only through wd.p_2 parents read via rd.c1_2.u. It stops on reaching
                // collectJob, on a null parent handle, or at the first job of another type.
                while (child != null) {
                    if (child == collectJob) {
                        break;
                    }
                    if (child instanceof wd.p_2) {
                        wd.p_2 scopeChild = (wd.p_2) child;
                        rd.k_2 parentHandle = (rd.k_2) rd.c1_2.u.get(scopeChild);
                        child = parentHandle == null ? null : parentHandle.getParent();
                        continue;
                    } else {
                        break;
                    }
                }
                result = child;

                if (result != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of " + result + ", expected child of " + collectJob + ".\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // When both jobs are null the check passes and countState is returned uncounted.
                if (collectJob != null) {
                    return countState + 1;
                }
                return countState;
            }
        }
        return tc.p_2.a;
    }

}
