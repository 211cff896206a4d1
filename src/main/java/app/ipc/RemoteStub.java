package app.ipc;

import android.os.Binder;
import android.os.IInterface;

/** Android binder stub for the remote service contract. */
public abstract class RemoteStub extends Binder implements RemoteService, IInterface {

    /**
     * Zero lies below Binder.FIRST_CALL_TRANSACTION, the lowest code for user-defined
     * transactions.
     */
    public static final int DEFAULT_TRANSACTION = 0;
}
