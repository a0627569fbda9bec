/*
 * Binder interface to a remote OpenID service. asInterface returns the in-process implementation
 * when the binder has one, and otherwise wraps the binder in a proxy. The proxy's getOpenIdToken
 * writes the interface token, package, app ID and key, sends transaction 1, and reads back the
 * token string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {

    public abstract static class OpenIdStub extends Binder implements IOpenId {

        public static IOpenId asInterface(IBinder iBinder) {
            // A null binder gives null rather than a proxy.
            if (iBinder == null) {
                return null;
            }

            // This descriptor must match the one written in getOpenIdToken and the one the service
            // registers.
            IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface == null || !(localInterface instanceof IOpenId)) {
                return new OpenIdProxy(iBinder);
            }

            return (IOpenId) localInterface;
        }

        public static class OpenIdProxy implements IOpenId {
            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenIdToken(String appPackage, String appID, String appKey) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String openIdToken;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(appPackage);
                    data.writeString(appID);
                    data.writeString(appKey);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the token is
                    // read.
                    reply.readException();
                    openIdToken = reply.readString();
                } catch (RemoteException e) {
                    // getOpenIdToken declares no checked exceptions, so RemoteException is
                    // rethrown unchanged through sneakyThrow. The finally block still recycles
                    // both parcels.
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return openIdToken;
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased, so the original exception propagates as is.
                throw (T) thrown;
            }
        }
    }
}
