/*
 * Declares a binder callback with two result methods, and a Stub that turns incoming transactions
 * into calls on them. A transaction of code FIRST_CALL_TRANSACTION is read as an int, a long, an
 * int taken as a boolean, a float, a double and a string, in that order. The next code carries an
 * int and then a bundle, which is read only after a nonzero presence flag. Any other code goes to
 * Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the device's OAID service answers.
 */
public interface OaidResultCallback extends IInterface {

    void onPrimitiveResult(int retCode, long sequence, boolean success, float percent, double ratio, String errMsg) throws RemoteException;

    void onBundleResult(int retCode, Bundle retInfo) throws RemoteException;

    abstract class Stub extends Binder implements OaidResultCallback {

        public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

        public Stub() {
            // Registers this object under the descriptor, so a caller in the same process that
            // queries for it gets this object back without a parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * The service calls the methods in the order they are declared, from
         * FIRST_CALL_TRANSACTION on.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case FIRST_CALL_TRANSACTION:
                    // Checks that the interface token the caller wrote first matches DESCRIPTOR,
                    // and throws otherwise before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read positionally, so this order must match the order the
                    // service writes them in exactly; the boolean travels as an int, and any
                    // nonzero value means true.
                    onPrimitiveResult(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    // Writes the no-exception header that the caller's side reads back before any
                    // result.
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    // An int flag comes first; zero means no bundle was sent and the callback
                    // receives null.
                    onBundleResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
