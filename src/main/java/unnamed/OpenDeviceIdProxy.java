/*
 * Adapts a bound remote identifier service for DeviceIdServiceBinder: asInterface wraps the raw
 * IBinder in the generated stub proxy, and getIdInfo then makes two binder transactions on it to
 * fetch an identifier string and a boolean flag, returned together as a Pair.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public class OpenDeviceIdProxy implements DeviceIdServiceBinder.Adapter {

    /**
     * The host argument is not kept.
     */
    public OpenDeviceIdProxy(ProxyHost host) {}

    @Override
    public Object asInterface(IBinder binder) {
        return OpenDeviceIdentifierService.Stub.asInterface(binder);
    }

    @Override
    public Object getIdInfo(Object service) throws RemoteException {
        OpenDeviceIdentifierService.Stub.Proxy proxy = (OpenDeviceIdentifierService.Stub.Proxy) service;
        String id = null;
        if (proxy == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean flag = false;
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Transaction code 1 returns the identifier string; readException rethrows any error
            // the remote side wrote into the reply.
            proxy.remote.transact(1, data, reply, 0);
            reply.readException();
            id = reply.readString();
            Parcel flagData = Parcel.obtain();
            Parcel flagReply = Parcel.obtain();
            try {
                flagData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, flagData, flagReply, 0);
                flagReply.readException();
                // The flag comes from transaction 2 as an int, where any nonzero value means true.
                if (flagReply.readInt() != 0) {
                    flag = true;
                }
                return new Pair( id, flag);
            } finally {
                flagReply.recycle();
                flagData.recycle();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
