/*
 * ExoPlayer data source that reads UDP datagrams from the host and port of the requested URI,
 * joining the multicast group when the address is multicast. open binds the socket and reports the
 * transfer start. read hands out one received packet at a time, across as many calls as the
 * caller's buffer needs, and close releases the socket and reports the transfer end. The stream
 * has no known length, and pendingBytes ties successive read calls to the current packet.
 */
package app.core;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {
    /**
     * receive waits at most this long; a timeout becomes a UdpDataSourceException in read.
     */
    public final int timeoutMs = 8000;
    public final DatagramPacket packet;
    public boolean opened;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress groupAddress;
    public final byte[] packetBuffer;
    public Uri uri;
    /**
     * Bytes of the last packet not yet copied out; 0 means the next read receives a new packet.
     */
    public int pendingBytes;

    public UdpDataSource(int maxPacketSize) {
        super(true);
        this.packetBuffer = new byte[maxPacketSize];
        this.packet = new DatagramPacket(this.packetBuffer, 0, maxPacketSize);
    }

    @Override
    public final long open(DataSpec dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.uri;
        String host = this.uri.getHost();
        // Throws NullPointerException when the URI has no host.
        host.getClass();
        int port = this.uri.getPort();
        transferInitializing(dataSpec);

        try {
            this.groupAddress = InetAddress.getByName(host);
            // The socket is bound to this address and port, so it receives datagrams sent there.
            InetSocketAddress socketAddress = new InetSocketAddress(this.groupAddress, port);
            if (this.groupAddress.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(socketAddress);
                this.multicastSocket.joinGroup(this.groupAddress);
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(socketAddress);
            }
            this.socket.setSoTimeout(this.timeoutMs);
        } catch (SecurityException ex) {
            throw new UdpDataSourceException(ex, 2006);
        } catch (IOException ex2) {
            throw new UdpDataSourceException(ex2, 2001);
        }

        this.opened = true;
        transferStarted(dataSpec);
        // -1 is C.LENGTH_UNSET: the length of a UDP stream is unknown.
        return -1L;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {
        if (readLength == 0) {
            return 0;
        }
        // A new packet is received only once the previous one has been fully consumed.
        if (this.pendingBytes == 0) {
            try {
                DatagramSocket localSocket = this.socket;
                localSocket.getClass();
                // Blocks until a datagram arrives or the timeout passes; a datagram larger than
                // the buffer is truncated to maxPacketSize.
                localSocket.receive(this.packet);
            } catch (SocketTimeoutException ex) {
                throw new UdpDataSourceException(ex, 2002);
            } catch (IOException ex2) {
                throw new UdpDataSourceException(ex2, 2001);
            }
            this.pendingBytes = this.packet.getLength();
            bytesTransferred(this.pendingBytes);
        }

        int packetLength = this.packet.getLength();
        int remaining = this.pendingBytes;
        int byteCount = Math.min(remaining, readLength);
        // Copies from where the last read stopped: for a 1316-byte packet read 500 bytes at a
        // time, the first copy starts at 0 and the second at 500, leaving 816 then 316 pending.
        System.arraycopy(this.packetBuffer, packetLength - remaining, buffer, offset, byteCount);
        this.pendingBytes -= byteCount;
        return byteCount;
    }

    @Override
    public final void close() {
        this.uri = null;
        if (this.multicastSocket != null) {
            try {
                InetAddress address = this.groupAddress;
                address.getClass();
                this.multicastSocket.leaveGroup(address);
            } catch (IOException ignored) {
            }
            this.multicastSocket = null;
        }
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
        this.groupAddress = null;
        // Reset so a later open starts with a fresh packet rather than leftover bytes.
        this.pendingBytes = 0;
        // transferEnded is reported at most once per open, even if close runs again.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }
}
