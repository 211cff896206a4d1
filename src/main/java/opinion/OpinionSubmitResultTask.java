/*
 * Tells the page how a vote submission ended, on behalf of a ResultCallback whose target is the
 * OpinionJsBridge: kind 0 sends 'ok', 1 sends 'error' and any other kind sends 'already'.
 */
package opinion;

import app.license.version.ResultCallback;

public final class OpinionSubmitResultTask implements Runnable {
    public final int kind;
    public final ResultCallback owner;

    public OpinionSubmitResultTask(ResultCallback resultCallback, int i) {
        kind = i;
        owner = resultCallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // owner.target must be an OpinionJsBridge, otherwise this cast throws
                // ClassCastException.
                OpinionJsBridge bridge = (OpinionJsBridge) owner.target;
                bridge.fragment.evaluateScript("window.onSubmitResult && window.onSubmitResult('ok')");
                // Only success refreshes the aggregate; the 'error' and 'already' branches leave
                // the listener as it is.
                OpinionFragment.refreshAggregate(bridge.fragment);
                return;
            }
            case 1: {
                OpinionJsBridge o = (OpinionJsBridge) owner.target;
                o.fragment.evaluateScript("window.onSubmitResult && window.onSubmitResult('error')");
                return;
            }
            default: {
                OpinionJsBridge o2 = (OpinionJsBridge) owner.target;
                o2.fragment.evaluateScript("window.onSubmitResult && window.onSubmitResult('already')");
                return;
            }
        }
    }
}
