/*
 * A Binder interface for sending a result code and an optional Bundle to another process in one
 * direction. ResultCallbackStub is the receiving side: onTransact unpacks a call and invokes
 * receiveResult. asInterface returns the object itself when the binder is local; otherwise it
 * wraps the binder in ResultCallbackProxy, which packs the same call. Both sides must agree on the
 * parcel layout: the descriptor token, the int code, an int flag of 1 or 0, and then the Bundle
 * only when the flag is 1.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void receiveResult(int resultCode, Bundle resultData);

    abstract class ResultCallbackStub extends Binder implements ResultCallback {
        public ResultCallbackStub() {
            // Registering the descriptor lets queryLocalInterface in the same process return this
            // object, so local calls skip parceling.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * A null binder gives null. A binder that resolves locally to a ResultCallback is returned
         * as is. Any other binder becomes a proxy.
         */
        public static ResultCallback asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface != null && queryLocalInterface instanceof ResultCallback) {
                return (ResultCallback) queryLocalInterface;
            }
            return new ResultCallbackProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // FIRST_CALL_TRANSACTION is the single custom code. INTERFACE_TRANSACTION answers with
            // the descriptor, and other codes go to Binder's default handling.
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            } else {
                // Checks the token the proxy wrote, then reads in the order it was written. For
                // example, a flag of 0 yields a null Bundle without reading any further.
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                this.receiveResult(data.readInt(), (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            }
        }

        private static class ResultCallbackProxy implements ResultCallback {
            private IBinder remote;

            ResultCallbackProxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void receiveResult(final int resultCode, final Bundle resultData) {
                // Sends the result to the remote side in a one-way call, in the layout onTransact reads
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A one-way call with a null reply parcel returns without waiting. A
                    // RemoteException is ignored, so a lost delivery goes unreported.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                } finally {
                    // Runs in finally, so the pooled parcel is returned even if transact throws.
                    data.recycle();
                }
            }
        }
    }
}
