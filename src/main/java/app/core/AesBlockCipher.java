package app.core;

import net.lingala.zip4j.crypto.engine.AESEngine;
import net.lingala.zip4j.exception.ZipException;

/**
 * Encrypts single 16-byte blocks with the AES key it was built with.
 */
public final class AesBlockCipher {
    public final AESEngine engine;

    public AesBlockCipher(byte[] key) throws CancelException {
        try {
            this.engine = new AESEngine(key);
        } catch (ZipException e) {
            throw new CancelException(e);
        }
    }

    public final void encryptBlock(byte[] in, byte[] out) throws CancelException {
        try {
            engine.processBlock(in, out);
        } catch (ZipException e) {
            throw new CancelException(e);
        }
    }
}
