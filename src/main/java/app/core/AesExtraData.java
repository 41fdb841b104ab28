package app.core;

import net.lingala.zip4j.model.enums.AesKeyStrength;

/**
 * The AES extra data record of a zip entry: the key strength its key material is derived with.
 */
public final class AesExtraData {
    public AesKeyStrength keyStrength;
}
