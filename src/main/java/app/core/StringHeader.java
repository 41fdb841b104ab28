/*
 * Wraps a string so that equality and hashing follow its content, which lets instances serve as
 * keys in hash maps and sets. toString shows the value inside a labelled form.
 */
package app.core;

/** A header value backed by a fixed string. */
public final class StringHeader {

    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringHeader) {
            StringHeader that = (StringHeader) o;
            // A null value throws NullPointerException here and in hashCode, so value must be
            // non-null.
            return value.equals(that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return LogUtil.concat(new StringBuilder("StringHeaderFactory{value='"), value, "'}");
    }
}
