package app.coordinator;

import app.callback.Callback;

/** Listener that receives callbacks. */
public interface CallbackListener {

    /** Called when a callback should be dispatched. */
    void dispatch(Callback callback);
}
