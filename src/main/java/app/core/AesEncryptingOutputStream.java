/*
 * Encrypts data into an output stream as whole 16-byte blocks and appends an authentication code.
 * writeHeader writes the salt and password verifier of a new AesStreamEncrypter before any data.
 * write buffers bytes so the base class only gets multiples of 16, apart from the last partial
 * block, which finish flushes before the MAC is finalised. The resulting layout is salt, verifier,
 * encrypted data and then a 10-byte code.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.crypto.Mac;

public final class AesEncryptingOutputStream extends CipherOutputStreamBase {
    public final byte[] buffer;
    public int bufferedCount;

    public AesEncryptingOutputStream(EntryOutputStream output, PlaybackConfig playbackConfig, char[] password, boolean withIv) throws IOException {
        super(output, playbackConfig, password, withIv);
        // Holds at most 15 bytes between writes, because a full block is passed on at once.
        this.buffer = new byte[16];
        this.bufferedCount = 0;
    }

    @Override
    public final void finish() throws IOException {
        int count = this.bufferedCount;
        if (count != 0) {
            // The trailing partial block is the only write whose length is not a multiple of 16.
            super.write(buffer, 0, count);
            this.bufferedCount = 0;
        }
        AesStreamEncrypter encrypter = (AesStreamEncrypter)this.encrypter;
        HmacCalculator messageAuthentication = (encrypter).macCalculator;
        ByteArrayOutputStream outputStream = (ByteArrayOutputStream)messageAuthentication.pendingBytes;
        if (outputStream.size() > 0) {
            // Bytes still held by the MAC calculator are fed in before doFinal; otherwise they
            // would be left out of the code.
            messageAuthentication.updateMac(0);
        }
        Mac macObj = (Mac)messageAuthentication.mac;
        byte[] digest = macObj.doFinal();
        // Only the first 10 bytes of the MAC are written as the authentication code
        byte[] finalHash = new byte[10];
        System.arraycopy(digest, 0, finalHash, 0, 10);
        EntryOutputStream outStream = output;
        // Written straight to output, so the code itself is not encrypted.
        outStream.write(finalHash, 0, 10);
        super.finish();
    }

    @Override
    public final StreamEncrypter writeHeader(PlaybackConfig playbackConfig, char[] password, boolean withIv) throws IOException {
        AesStreamEncrypter result = new AesStreamEncrypter(password, playbackConfig.keyStrength, withIv);
        byte[] salt = result.salt;
        output.write(salt, 0, salt.length);
        byte[] passwordVerifier = result.passwordVerifier;
        output.write(passwordVerifier, 0, passwordVerifier.length);
        return result;
    }

    @Override
    public final void write(int i) throws IOException {
        byte[] single = new byte[1];
        single[0] = (byte) i;
        write(single, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    // Data is passed on in whole 16-byte blocks; a partial block waits in the buffer
    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        int pending = this.bufferedCount;
        byte[] block = this.buffer;
        if (length >= 16 - pending) {
            System.arraycopy(data, offset, block, pending, 16 - pending);
            super.write(block, 0, block.length);
            // Must be read before bufferedCount is reset. Example: with 10 bytes buffered and a
            // 30-byte write, 6 bytes complete the block and remaining is 24. Its last 8 bytes go
            // into the buffer, and 16 bytes from offset + 6 are passed on.
            int consumed = 16 - this.bufferedCount;
            int remaining = length - consumed;
            this.bufferedCount = 0;
            if (remaining != 0 && (remaining % 16) != 0) {
                System.arraycopy(data, offset + consumed + remaining - (remaining % 16), block, 0, remaining % 16);
                this.bufferedCount = remaining % 16;
                remaining -= this.bufferedCount;
            }
            super.write(data, offset + consumed, remaining);
            return;
        }
        System.arraycopy(data, offset, block, this.bufferedCount, length);
        this.bufferedCount += length;
    }
}
