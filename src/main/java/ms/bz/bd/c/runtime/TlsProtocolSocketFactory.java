/*
 * Wraps another SSL socket factory and forwards each call to it. Every socket that comes back as
 * an SSLSocket is limited to the shared enabledProtocols list before it is returned. Cipher suite
 * queries pass straight through unchanged. Sockets that are not SSLSocket instances are returned
 * as they are.
 */
package ms.bz.bd.c.runtime;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// Restricts every SSL socket created by the wrapped factory to the configured protocol list.
final class TlsProtocolSocketFactory extends SSLSocketFactory {
    /**
     * A one-entry array built from the string returned by pgla.a and shared by all instances, and
     * setEnabledProtocols throws IllegalArgumentException if the platform does not support the
     * protocol it names.
     */
    public static final String[] enabledProtocols = {(String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "",
            new byte[]{})};
    /**
     * Set once in the constructor with no null check, so a null delegate fails on the first call.
     */
    public final SSLSocketFactory delegate;

    public TlsProtocolSocketFactory(SSLSocketFactory sSLSocketFactory) {
        this.delegate = sSLSocketFactory;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        Socket createSocket = this.delegate.createSocket(socket, str, i, z);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(enabledProtocols);
        }
        return createSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException, UnknownHostException {
        Socket createSocket = this.delegate.createSocket(str, i, inetAddress, i2);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(enabledProtocols);
        }
        return createSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(enabledProtocols);
        }
        return createSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(enabledProtocols);
        }
        return createSocket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i) throws IOException, UnknownHostException {
        Socket createSocket = this.delegate.createSocket(str, i);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(enabledProtocols);
        }
        return createSocket;
    }
}
