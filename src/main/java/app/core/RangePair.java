/*
 * Holds two indexes, each checked to lie in 0 to 10; a value such as 11 or -1 throws zxing's
 * FormatException.
 */
package app.core;

public final class RangePair extends ListItemBase {
    public final int first;
    public final int second;

    public RangePair(int _ordinal, int _firstDimIndex, int _secondDimIndex) throws com.google.zxing.FormatException {
        super(_ordinal, 2);

        if ( _firstDimIndex < 0 || _firstDimIndex > 10 || _secondDimIndex < 0 || _secondDimIndex > 10 ) {
            throw com.google.zxing.FormatException.getFormatInstance();
        } else {
            first = _firstDimIndex;
            second = _secondDimIndex;
        }
    }




}
