/*
 * Deletes named entries from an existing zip archive by streaming every kept entry into a
 * temporary file beside it, then writing a new central directory and putting the temporary file in
 * the original's place. execute2 walks the central-directory headers in sorted order, measures
 * each entry's byte span up to the next header's offset, and either copies that span with
 * copyBytes or drops it and calls adjustOffsets to pull every later offset and the
 * end-of-directory fields back by the dropped length. The header list in zipModel is changed in
 * place, so the model describes the rewritten archive. replaceZipFile runs in finally, replacing
 * the original only after a complete rewrite and otherwise deleting the temporary file.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class ZipEntryRemover extends AbstractZipTask {
    /**
     * Parsed view of the archive; its header list and end-of-directory records are updated as
     * entries are removed.
     */
    public final FileSession zipModel;
    public final ZipHeaderWriter writer;

    public ZipEntryRemover(FileSession fileSession, ZipHeaderWriter zipHeaderWriter, TaskCallback fileUtils) {
        super(fileUtils);
        this.zipModel = fileSession;
        this.writer = zipHeaderWriter;
    }

    /**
     * With delete true the original is removed and the temporary file renamed onto its path; with
     * false only the temporary file is removed. Any failed step raises CancelException, and a
     * failed rename after a successful delete leaves the data only under the temporary name.
     */
    public static void replaceZipFile(File file, File tmpFile, boolean delete) throws CancelException {
        if (delete) {
            if (!file.delete()) {
                throw new CancelException("cannot delete old zip file");
            } else if (!tmpFile.renameTo(file)) {
                throw new CancelException("cannot rename modified zip file");
            }
            return;
        }
        if (!tmpFile.delete()) {
            throw new CancelException("Could not delete temporary file");
        }
    }

    /**
     * Copies length bytes from start into the output and reports each chunk to progress. Example:
     * start 100, length 10, bufferSize 4 reads 4, then 4, then shrinks the buffer to 2 so the last
     * read ends at byte 110. Negative offsets or an end that overflows throw invalid offsets;
     * length 0 copies nothing.
     */
    public static void copyBytes(RandomAccessFile randomAccessFile, ZipOutputFile zipOutputFile, long start, long length, Connection2 progress, int bufferSize) throws CancelException {
        long end = length + start;
        if (start >= 0 && end >= 0 && start <= end) {
            try {
                if (start == end) {
                    return;
                }
                randomAccessFile.seek(start);
                long total = end - start;
                byte[] buffer = new byte[(total < bufferSize ? (int) total : bufferSize)];
                long copied = 0;
                while (true) {
                    int read = randomAccessFile.read(buffer);
                    if (read != -1) {
                        zipOutputFile.write(buffer, 0, read);
                        long count = read;
                        progress.addProgress(count);
                        long newCopied = copied + count;
                        if (newCopied == total) {
                            return;
                        }
                        if (newCopied + buffer.length > total) {
                            buffer = new byte[(int) (total - newCopied)];
                        }
                        copied = newCopied;
                    } else {
                        // End of file before total bytes are read ends the copy without error.
                        return;
                    }
                }
            } catch (IOException e) {
                throw new CancelException(e);
            }
        }
        throw new CancelException("invalid offsets");
    }

    /**
     * Linear search by equals; a missing header raises CancelException instead of returning -1.
     */
    public static int indexOfHeader(ArrayList arrayList, FeedItem feedItem) throws CancelException {
        for (int i = 0; i < arrayList.size(); i++) {
            if (((FeedItem) arrayList.get(i)).equals(feedItem)) {
                return i;
            }
        }
        throw new CancelException("Could not find file header in list of central directory file headers");
    }

    /**
     * The progress total is the archive's full length, whichever entries are removed.
     */
    @Override
    public long computeSize(TimeoutBase timeoutBase) {
        ZipTask zipTask = (ZipTask) timeoutBase;
        return this.zipModel.file.length();
    }

    @Override
    public void execute2(Object obj, Connection2 progress) throws IOException {
        ZipTask zipTask = (ZipTask) obj;
        // Split archives are refused before anything is written.
        if (this.zipModel.active) {
            throw new CancelException("This is a split archive. Zip file format does not allow updating split/spanned files");
        }
        List fileNames = zipTask.fileNames;
        ArrayList namesToRemove = new ArrayList();
        Iterator it = ((List) fileNames).iterator();
        while (it.hasNext()) {
            String internalFileName = (String) it.next();
            // Only names that have a matching header are kept; if none match, the archive is left
            // unchanged and no temporary file is created.
            if (Preconditions2.findFileHeader(zipModel, internalFileName) != null) {
                namesToRemove.add(internalFileName);
            }
        }
        if (namesToRemove.isEmpty()) {
            return;
        }
        String filePath = this.zipModel.file.getPath();
        Random random = new SecureRandom();
        File tmpFile;
        // The temporary path is the archive path plus a random number below 10000, drawn again
        // while that path exists.
        for (tmpFile = new File(filePath + random.nextInt(10000)); tmpFile.exists(); tmpFile = new File(filePath + random.nextInt(10000))) {
        }
        // Only a fully rewritten archive replaces the original; otherwise the temporary file is deleted
        boolean success = false;
        try (ZipOutputFile zipOutputFile = new ZipOutputFile(tmpFile)) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(this.zipModel.file, "r")) {
                List list = (List) this.zipModel.config.fileHeaders;
                // A sorted copy is iterated, so removing headers from the model's own list does
                // not disturb the loop, and removed headers stay findable by indexOfHeader.
                ArrayList sortedHeaders = new ArrayList(list);
                Collections.sort(sortedHeaders, new SortComparator2(6, this));
                // offset tracks the read position in the original file and advances by every span,
                // whether copied or skipped.
                long offset = 0;
                Iterator headerIterator = sortedHeaders.iterator();
                while (true) {
                    if (headerIterator.hasNext()) {
                        FeedItem fileHeader = (FeedItem) headerIterator.next();
                        int indexOfHeader = indexOfHeader(sortedHeaders, fileHeader);
                        long fileHeaderEnd;
                        // An entry ends where the next header begins; the last one ends at the
                        // central directory offset, or at tracker.lastIndex when closed is set.
                        if (indexOfHeader == sortedHeaders.size() - 1) {
                            fileHeaderEnd = this.zipModel.closed ? this.zipModel.tracker.lastIndex : this.zipModel.store.centralDirOffset;
                        } else {
                            fileHeaderEnd = ((FeedItem) sortedHeaders.get(indexOfHeader + 1)).localHeaderOffset;
                        }
                        // Measured from the output's write position, which equals this entry's new
                        // start because earlier removals already shifted later offsets down.
                        // Example: entries at 0, 100 and 150 with the directory at 200, removing
                        // the first: length 100, others move to 0 and 50, directory to 100; then
                        // 50 bytes are copied from 100 and 50 from 150.
                        long length = fileHeaderEnd - zipOutputFile.getFilePointer();
                        boolean matched;
                        Iterator nameIterator = namesToRemove.iterator();
                        while (true) {
                            if (nameIterator.hasNext()) {
                                String fileNameToRemove = (String) nameIterator.next();
                                // A name ending in / removes that folder and everything under it;
                                // other names need an exact match.
                                if (fileNameToRemove.endsWith("/") && fileHeader.fileName.startsWith(fileNameToRemove)) {
                                    matched = true;
                                    break;
                                } else if (fileHeader.fileName.equals(fileNameToRemove)) {
                                    matched = true;
                                    break;
                                }
                            } else {
                                matched = false;
                                break;
                            }
                        }
                        if (matched) {
                            // A dropped entry is not copied; every later offset shrinks by its
                            // length.
                            adjustOffsets(sortedHeaders, fileHeader, length);
                            if (!((List) this.zipModel.config.fileHeaders).remove(fileHeader)) {
                                throw new CancelException("Could not remove entry from list of central directory headers");
                            }
                        } else {
                            copyBytes(randomAccessFile, zipOutputFile, offset, length, progress, ((ZipConfig) zipTask.config).bufferSize);
                        }
                        offset += length;
                        finish();
                    } else {
                        // After all entries, the remaining headers are written as the new central
                        // directory, and only then is success set.
                        this.writer.writeCentralDirectory(this.zipModel, zipOutputFile, (Charset) ((ZipConfig) zipTask.config).charset);
                        success = true;
                        break;
                    }
                }
            }
        } finally {
            replaceZipFile(this.zipModel.file, tmpFile, success);
        }
    }

    @Override
    public int getTotalWork() {
        return 3;
    }

    public final void adjustOffsets(ArrayList arrayList, FeedItem changedRelativeOffset, long removedLength) throws CancelException {
        long modifiedFileHeaderIndex;
        // Negating Long.MIN_VALUE overflows, so it is rejected before delta is computed.
        if (removedLength == Long.MIN_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        long delta = -removedLength;
        int indexOfHeader = indexOfHeader(arrayList, changedRelativeOffset);
        if (indexOfHeader == -1) {
            throw new CancelException("Could not locate modified file header in zipModel");
        }
        // Only headers after the removed one move; in closed archives their zip64Info durationUs
        // also moves unless it holds -1.
        for (int i = indexOfHeader + 1; i < arrayList.size(); i++) {
            FeedItem fileHeader = (FeedItem) arrayList.get(i);
            fileHeader.localHeaderOffset = fileHeader.localHeaderOffset + delta;
            if (this.zipModel.closed && fileHeader.zip64Info != null && (modifiedFileHeaderIndex = fileHeader.zip64Info.durationUs) != -1L) {
                fileHeader.zip64Info.durationUs = modifiedFileHeaderIndex + delta;
            }
        }
        EndOfCentralDir endOfCentralDir = this.zipModel.store;
        // The directory now starts earlier by the removed length and lists one entry fewer; the
        // per-disk count is lowered only while it is positive.
        endOfCentralDir.centralDirOffset = endOfCentralDir.centralDirOffset - removedLength;
        endOfCentralDir.totalEntries = this.zipModel.store.totalEntries - 1;
        if (this.zipModel.store.diskEntries > 0) {
            endOfCentralDir.diskEntries = this.zipModel.store.diskEntries - 1;
        }
        // In closed archives the tracker's lastIndex and the meta record offset shift back by the
        // same length.
        if (this.zipModel.closed) {
            long lastIndex = this.zipModel.tracker.lastIndex;
            this.zipModel.tracker.lastIndex = lastIndex - removedLength;
            this.zipModel.tracker.offset = this.zipModel.tracker.duration - 1;
            this.zipModel.meta.recordOffset -= removedLength;
        }
    }
}
