package app.core;

import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.AbstractFileHeader;

public final class LocalFileHeaderEntry extends AbstractFileHeader {
    public boolean extraFlag;
    public LocalFileHeaderEntry() {
        // Every instance is tagged as a local file header through its signature.
        setSignature(HeaderSignature.LOCAL_FILE_HEADER);
    }
}
