/*
 * Size and error-correction layout of one Data Matrix symbol: its data and error codeword
 * capacities, the matrix and data-region sizes, and how the codewords split into interleaved
 * Reed-Solomon blocks (rsBlockData data and rsBlockError error codewords per block).
 */
package app.core;

public class TableSpecBase {
    public final boolean rectangular;
    public final int dataCapacity;
    public final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    public final int dataRegions;
    public final int rsBlockData;
    public final int rsBlockError;

    public TableSpecBase(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
    }

    /** Number of interleaved Reed-Solomon blocks. */
    public int getColumnCount() {
        return this.dataCapacity / this.rsBlockData;
    }

    /** Data codewords in interleaved block index. */
    public int resolveCode(int index) {
        return this.rsBlockData;
    }
}
