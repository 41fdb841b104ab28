package app.core;

public final class LocalFileHeaderEntry extends FileHeaderBase {
    public boolean extraFlag;
    public LocalFileHeaderEntry() {
        // Every instance is tagged as a local file header through headerType.
        this.headerType = HeaderSignatureType.LOCAL_FILE_HEADER;
    }
}
