/*
 * Receives IResultReceiver binder calls and forwards code 1 calls, which carry an int result code
 * and an optional Bundle, to the wrapped ResultReceiver. The constructor registers this object
 * under that descriptor, so local callers get it back from queryLocalInterface.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends android.os.Binder implements ResultReceiverInterface {
    final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        attachInterface(this, "android.support.v4.os.IResultReceiver");
    }

    @Override 
    public final android.os.IBinder asBinder() {
        return this;
    }

    @Override 
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0xFFFFFF must carry the matching descriptor token, otherwise
        // enforceInterface throws SecurityException before any data is read.
        if (code > 0 && code <= 0xFFFFFF) {
            data.enforceInterface("android.support.v4.os.IResultReceiver");
        }

        // Interface descriptor query
        if (code == 0x5f4e5446) {
            reply.writeString("android.support.v4.os.IResultReceiver");
            return true;
        } else if (code == 0xFFFFFF) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        } else if (code == 1) {
            int resultCode = data.readInt();
            // The Bundle is read as a typed object, so it may be null.
            Bundle resultData = data.readTypedObject(Bundle.CREATOR);
            ResultReceiver receiver = this.receiver;
            // Deliver on the receiver's handler when it has one, otherwise inline
            if (receiver.a != null) {
                receiver.a.post(new ResultDelivery(receiver, resultCode, resultData));
            } else {
                receiver.a(resultCode, resultData);
            }
            return true;
        } else {
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
