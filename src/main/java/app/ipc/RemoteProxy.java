package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Android binder proxy for the remote service contract. */
public final class RemoteProxy implements RemoteService, IInterface {

    public final IBinder remote;

    /** Creates a remote proxy. */
    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    /** Transacts with the remote binder and returns the reply. */
    public final Parcel transact(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, before any result is
            // read.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException failure) {
            // This reply never reaches the caller, so it is released here.
            reply.recycle();
            throw failure;
        } finally {
            request.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
