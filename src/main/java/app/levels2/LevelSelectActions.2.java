// Left out of the build: LevelSelectActions' kind 2, kotlinx.coroutines' flow SafeCollector emission check, and its constructor; library code that nothing constructs.
package app.levels2;



    /**
     * Kind 2 keeps the collector whose context every element of an emitting coroutine's context is
     * checked against.
     */
    public LevelSelectActions(vd.u_2 target) {
        this.kind = 2;
        this.target = target;
    }

            default: {
                vd.u_2 collector = (vd.u_2) target;
                int countState = (Integer) arg1;
                xc.g_2 contextElement = (xc.g_2) arg2;
                // Called once per context element with a running count; for any key but rd.s_2.u,
                // an element that is not the very same object as the collector's under that key
                // turns the count into Integer.MIN_VALUE, otherwise the count grows by one.
                xc.h_2 key = contextElement.getKey();
                xc.g_2 collectElement = collector.x.j(key);
                if (key != rd.s_2.u) {
                    return contextElement != collectElement ? Integer.MIN_VALUE : countState + 1;
                }

                // Walk up the scope-coroutine parents until the collector's job is reached
                rd.v0_2 result = null;
                rd.v0_2 collectJob = (rd.v0_2) collectElement;
                rd.v0_2 job = (rd.v0_2) contextElement;
                rd.v0_2 child = job;
                // The walk stops at the collector's job, at a job that is not a wd.p_2, or when a
                // parent handle is missing, which leaves null.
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

                // Ending anywhere but on the collector's job means the emission came from another
                // coroutine, so it is refused.
                if (result != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of " + result + ", expected child of " + collectJob + ".\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // With a non-null collector job the count grows by one, e.g. 3 becomes 4; if both
                // the walk's end and collectJob are null, the check passes and the count stays 3.
                if (collectJob != null) {
                    return countState + 1;
                }
                return countState;
            }
