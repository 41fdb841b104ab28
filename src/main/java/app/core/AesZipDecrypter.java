/*
 * Decrypts AES-encrypted zip entry data in counter mode. The constructor derives key material from
 * the password and salt, checks the two-byte password verifier, and sets up an AES block cipher
 * plus an HMAC-SHA1 over the ciphertext. decryptBytes walks the buffer in 16-byte blocks, feeding
 * each block's ciphertext to the MAC before XORing it in place with the encrypted counter block.
 * The counter persists across calls, so an entry's data must be passed in order.
 */
package app.core;

import java.security.InvalidKeyException;
import java.util.Arrays;

import net.lingala.zip4j.crypto.AesCipherUtil;
import net.lingala.zip4j.exception.ZipException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesZipDecrypter implements Decrypter {

    /**
     * Block counter starting at 1. Each 16-byte block, or a final shorter one, uses one value, so
     * a call whose length is not a multiple of 16 still advances it by a whole step.
     */
    public int counter = 1;
    public final byte[] counterBlock = new byte[16];
    public AesBlockCipher cipher;
    public MacWrapper macCalculator;
    public final byte[] keyStream = new byte[16];

    public AesZipDecrypter(AesExtraData aesExtraDataRecord,
                    boolean includeSignature,
                    byte[] salt,
                    byte[] passwordVerifierFromHeader,
                    char[] password) throws CancelException, ZipException {
        if (password == null || password.length <= 0) {
            throw new CancelException("empty or null password provided for AES decryption", 0);
        }

        // The derived bytes hold the AES key, then the MAC key, then the 2-byte verifier; the
        // copies below slice them using the lengths for keyStrength.
        byte[] derivedKey = AesCipherUtil.derivePasswordBasedKey(salt, password, aesExtraDataRecord.keyStrength, includeSignature);

        byte[] calculatedPasswordVerifier = new byte[2];
        int keyLength = aesExtraDataRecord.keyStrength.getKeyLength();
        System.arraycopy(derivedKey, aesExtraDataRecord.keyStrength.getMacLength() + keyLength,
            calculatedPasswordVerifier, 0, 2);

        // A mismatch is reported as a wrong password, and it is checked before any cipher or MAC
        // is built.
        if (!Arrays.equals(passwordVerifierFromHeader, calculatedPasswordVerifier)) {
            throw new CancelException("Wrong Password", 0);
        }

        int aesKeyLength = aesExtraDataRecord.keyStrength.getKeyLength();
        byte[] aesKey = new byte[aesKeyLength];
        System.arraycopy(derivedKey, 0, aesKey, 0, aesKeyLength);
        cipher = new AesBlockCipher(aesKey);

        int macKeyLength = aesExtraDataRecord.keyStrength.getMacLength();
        byte[] macKey = new byte[macKeyLength];
        System.arraycopy(derivedKey, aesExtraDataRecord.keyStrength.getKeyLength(), macKey, 0, macKeyLength);
        MacWrapper mac = new MacWrapper("HmacSHA1");
        try {
            ((Mac) mac.mac).init(new SecretKeySpec(macKey, (String) mac.algorithm));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
        macCalculator = mac;
    }

    @Override
    public final int decryptBytes(byte[] buff, int offset, int len) throws CancelException {
        for (int j = offset; j < offset + len; j += 16) {
            // Example: offset 0 and len 40 give blocks of 16, 16 and then 8 bytes.
            int reminderSize = offset + len - j > 16 ? 16 : offset + len - j;
            // The MAC takes the ciphertext, so it must be updated before the XOR below overwrites
            // the block with plaintext.
            macCalculator.update(buff, j, reminderSize);
            AesCipherUtil.prepareBuffAESIVBytes(counterBlock, counter);
            cipher.encryptBlock(counterBlock, keyStream);
            for (int k = 0; k < reminderSize; k++) {
                buff[j + k] = (byte) (buff[j + k] ^ keyStream[k]);
            }
            counter++;
        }
        return len;
    }

}
