/*
 * Checks that results sent through a ResultReceiver reach the deliverResult of the receiver it was
 * parcelled from. One test calls the callback directly, and the other sends the call through a
 * Binder transaction, as another process would. Each test reads the recorded result from the code
 * and data fields.
 */
package resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    private int code;
    private Bundle data;

    /**
     * Builds a receiver from a parcel that holds only a null binder, writes it out and reads a
     * copy back through CREATOR; results given to the copy's callback are expected to land in the
     * anonymous override, which records them.
     */
    private ResultReceiver parcelled() {
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        // Rewinds so the constructor reads the null binder just written, not the end of the
        // parcel.
        empty.setDataPosition(0);
        ResultReceiver receiver = new ResultReceiver(empty) {
            @Override
            protected void deliverResult(int resultCode, Bundle resultData) {
                code = resultCode;
                data = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return ResultReceiver.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void resultThroughAParcelledReceiverReachesDeliverResult() {
        Bundle sent = new Bundle();
        sent.putString("level", "3");
        parcelled().callback.receiveResult(7, sent);
        assertEquals(7, code);
        assertEquals("3", data.getString("level"));
    }

    @Test
    public void resultFromAnotherProcessGoesThroughTheBinderCall() {
        IBinder local = parcelled().callback.asBinder();
        // This Binder has no interface attached and only forwards transactions, so asInterface's
        // receiveResult has to travel through transact.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel in, Parcel reply, int flags) throws RemoteException {
                return local.transact(c, in, reply, flags);
            }
        };
        // data is preset to non-null, so assertNull proves that the null Bundle was actually
        // delivered.
        data = new Bundle();
        ResultCallback.ResultCallbackStub.asInterface(remote).receiveResult(4, null);
        assertEquals(4, code);
        assertNull(data);
    }
}
