/*
 * A Parcelable that carries a ResultCallback binder, so a result sent from another process arrives
 * at deliverResult here. On write, it lazily creates a ResultCallbackImpl stub and sends its
 * binder. On read, asInterface turns the binder into a proxy, or into the original stub when in
 * the same process. The only constructor sets the final handler field to null, so
 * ResultCallbackImpl always calls deliverResult directly on the thread that delivered the call.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable
{
    public static final Creator<ResultReceiver> CREATOR;
    final Handler handler;
    ResultCallback callback;
    
    static {
        // Parcel uses this to rebuild instances. Each one reads a single strong binder, matching
        // what writeToParcel writes.
        CREATOR = new Creator<ResultReceiver>() {
            public ResultReceiver createFromParcel(final Parcel parcel) {
                return new ResultReceiver(parcel);
            }
            
            public ResultReceiver[] newArray(final int size) {
                return new ResultReceiver[size];
            }
        };
    }
    
    ResultReceiver(final Parcel parcel) {
        this.handler = null;
        this.callback = ResultCallback.ResultCallbackStub.asInterface(parcel.readStrongBinder());
    }
    
    // Empty hook that receives every result. A subclass overrides it to act on the code and
    // Bundle.
    protected void deliverResult(final int resultCode, final Bundle resultData) {
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Synchronizing makes the stub get created once, so repeated writes send the same binder
        // and every copy reports to this instance.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ResultCallbackImpl();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }

    // The binder side of this receiver. It posts a ResultTask when a handler exists; otherwise it
    // delivers immediately.
    class ResultCallbackImpl extends ResultCallback.ResultCallbackStub {
        @Override
        public void receiveResult(final int resultCode, final Bundle resultData) {
            final Handler handler = ResultReceiver.this.handler;
            if (handler != null) {
                handler.post(new ResultTask(resultCode, resultData));
            } else {
                ResultReceiver.this.deliverResult(resultCode, resultData);
            }
        }
    }

    // Holds one result so the handler's thread can deliver it later.
    class ResultTask implements Runnable {
        final int resultCode;
        final Bundle resultData;
        
        ResultTask(final int resultCode, final Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
        
        @Override
        public void run() {
            ResultReceiver.this.deliverResult(this.resultCode, this.resultData);
        }
    }
}
