/*
 * Fixed table layout with ten columns that passes constant dimensions to TableSpecBase;
 * resolveCode returns 156 for indices up to 8 and 155 above that.
 */
package app.core;

public final class TableSpec extends TableSpecBase {
    @Override
    public final int getColumnCount() {
        return 10;
    }

    public TableSpec() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int resolveCode(int i) {
        return i <= 8 ? 156 : 155;
    }
}
