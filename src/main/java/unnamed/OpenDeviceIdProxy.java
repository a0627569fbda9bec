package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public class OpenDeviceIdProxy implements DeviceIdServiceBinder.Adapter {

    public OpenDeviceIdProxy(ProxyHost host) {}

    @Override
    public Object asInterface(IBinder binder) {
        return OpenDeviceIdentifierService.Stub.asInterface(binder);
    }

    @Override
    public Object getIdInfo(Object obj) throws RemoteException {
        // Any other non-null type throws ClassCastException here.
        OpenDeviceIdentifierService.Stub.Proxy proxy = (OpenDeviceIdentifierService.Stub.Proxy) obj;
        String str = null;
        if (proxy == null) {
            return null;
        }
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        boolean z = false;
        try {
            obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Call 1 answers with a string; call 2 below answers with an int flag.
            proxy.remote.transact(1, obtain, obtain2, 0);
            // Rethrows an exception the remote side wrote into the reply.
            obtain2.readException();
            str = obtain2.readString();
            Parcel obtain3 = Parcel.obtain();
            Parcel obtain4 = Parcel.obtain();
            try {
                obtain3.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, obtain3, obtain4, 0);
                obtain4.readException();
                // Any non-zero int counts as true.
                if (obtain4.readInt() != 0) {
                    z = true;
                }
                return new Pair( str, z);
            } finally {
                // Inner parcels are recycled before the outer ones, on every exit path.
                obtain4.recycle();
                obtain3.recycle();
            }
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
