/*
 * Binder client for one remote call that returns a string for a package name, type and signature.
 * Stub.asInterface returns the local object when the binder is in-process and implements this
 * interface; otherwise it wraps the binder in Proxy2. Proxy2 writes the arguments into a Parcel
 * and sends transaction code 1. If the remote side does not handle that code and
 * Proxy2.defaultImpl is set, the call is delegated to it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID2 extends IInterface {
    String getOpenId(String packageName, String type, String signature) throws RemoteException;

    abstract class Stub extends Binder implements IOpenID2 {
        public static IOpenID2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                // queryLocalInterface returns non-null only for a same-process Binder registered
                // under this descriptor.
                IInterface iInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                return (iInterface == null || !(iInterface instanceof IOpenID2)) ? new Proxy2(iBinder) : (IOpenID2) iInterface;
            }
        }

        public static IOpenID2 getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static class Proxy2 implements IOpenID2 {
            /**
             * This field is static and shared by every proxy; it is null until something assigns
             * it, and then it is used only as the fallback for unhandled transactions.
             */
            public static IOpenID2 defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOpenId(String packageName, String type, String signature) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the service checks, and the three
                    // strings must be written in the order the service reads them.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(type);
                    data.writeString(signature);
                    // transact returns false when the remote side does not handle the code.
                    boolean transact = this.remote.transact(1, data, reply, 0);
                    if (!transact) {
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getOpenId(packageName, type, signature);
                        }
                    }
                    // When transact fails and no default is set, execution still reaches here;
                    // readException rethrows any exception the service wrote, before the reply
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every exit path, including delegation and
                    // exceptions, so neither may be touched afterward.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
