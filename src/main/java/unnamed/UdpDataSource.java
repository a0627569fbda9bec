/*
 * Reads bytes from UDP datagrams addressed by a URI's host and port, and joins a multicast group
 * when the host resolves to a multicast address. open binds a socket at that address and sets its
 * receive timeout. read hands out one received packet across as many calls as needed before it
 * receives the next. close leaves the group and releases the socket. Listener notifications
 * bracket the session: updated and then started in open, progress for each packet, and completed
 * in close only if open succeeded.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

@Deprecated
public final class UdpDataSource extends AbstractListenerSupport {
    public static final class UdpDataSourceException extends ErrorCodeException2 {
        public UdpDataSourceException(final Throwable cause, final int errorCode) {
            super(cause, errorCode);
        }
    }

    /**
     * Buffer size per datagram; DatagramSocket.receive truncates a datagram longer than
     * maxPacketSize to the buffer.
     */
    public static final int DEFAULT_MAX_PACKET_SIZE = 2000;

    public static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 8000;
    public static final int PORT_UNSET = -1;
    public final int socketTimeoutMillis;
    public final byte[] packetBuffer;
    public final DatagramPacket packet;
    @Nullable
    public Uri uri;
    @Nullable
    public DatagramSocket socket;
    @Nullable
    public MulticastSocket multicastSocket;
    @Nullable
    public InetAddress address;
    /**
     * Bytes of the current packet not yet returned by read; zero means the next read receives a
     * new datagram.
     */
    public int packetRemaining;
    /**
     * Set only after open succeeds, so close reports completion once, and only for a successful
     * open.
     */
    public boolean opened;

    public UdpDataSource() {
        this(2000);
    }

    public UdpDataSource(final int maxPacketSize) {
        this(maxPacketSize, 8000);
    }

    public UdpDataSource(final int maxPacketSize, final int socketTimeoutMillis) {
        super(true);
        this.socketTimeoutMillis = socketTimeoutMillis;
        this.packetBuffer = new byte[maxPacketSize];
        this.packet = new DatagramPacket(this.packetBuffer, 0, maxPacketSize);
    }

    @Override
    public long open(final DataSpec2 dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.uri;
        final String host = Assertions.checkNotNull(this.uri.getHost());
        // Uri.getPort returns -1 when the URI gives no port.
        final int port = this.uri.getPort();
        this.notifyUpdated(dataSpec);
        try {
            this.address = InetAddress.getByName(host);
            final InetSocketAddress socketAddress = new InetSocketAddress(this.address, port);
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(socketAddress);
                this.multicastSocket.joinGroup(this.address);
                this.socket = this.multicastSocket;
            }
            else {
                this.socket = new DatagramSocket(socketAddress);
            }
            // With the timeout, receive throws SocketTimeoutException instead of blocking
            // indefinitely, and read maps that to code 2002.
            this.socket.setSoTimeout(this.socketTimeoutMillis);
        }
        catch (SecurityException e2) {
            throw new UdpDataSourceException(e2, 2006);
        }
        catch (IOException e) {
            throw new UdpDataSourceException(e, 2001);
        }
        this.opened = true;
        this.notifyStarted(dataSpec);
        // Returns -1 rather than a byte count, since a datagram stream has no known length.
        return -1L;
    }

    @Override
    public void close() {
        this.uri = null;
        if (this.multicastSocket != null) {
            try {
                this.multicastSocket.leaveGroup(Assertions.checkNotNull(this.address));
            }
            catch (IOException ex) {}
            this.multicastSocket = null;
        }
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
        this.address = null;
        // Reset so that a reopened source receives a new packet instead of returning leftover
        // buffer bytes.
        this.packetRemaining = 0;
        if (this.opened) {
            this.opened = false;
            this.notifyCompleted();
        }
    }

    public int getLocalPort() {
        // Returns -1 while no socket is open.
        return (this.socket == null) ? -1 : this.socket.getLocalPort();
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int readLength) throws UdpDataSourceException {
        // A zero-length request returns at once without blocking on receive.
        if (readLength == 0) {
            return 0;
        }
        if (this.packetRemaining == 0) {
            try {
                Assertions.checkNotNull(this.socket).receive(this.packet);
            }
            catch (SocketTimeoutException e2) {
                throw new UdpDataSourceException(e2, 2002);
            }
            catch (IOException e) {
                throw new UdpDataSourceException(e, 2001);
            }
            // Stores the new datagram's length as the remaining count and reports it as progress.
            this.notifyProgress(this.packetRemaining = this.packet.getLength());
        }
        // Example: with a 1000-byte packet and 400 bytes remaining, copying starts at offset 600;
        // a 300-byte read returns 300 and leaves 100.
        final int packetOffset = this.packet.getLength() - this.packetRemaining;
        final int bytesToRead = Math.min(this.packetRemaining, readLength);
        System.arraycopy(this.packetBuffer, packetOffset, buffer, offset, bytesToRead);
        this.packetRemaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.uri;
    }
}
