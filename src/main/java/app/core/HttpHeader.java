/*
 * Immutable pair of an HTTP header name and value, compared by both strings.
 */
package app.core;

import android.text.TextUtils;

public final class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(String headerName, String headerValue) {
        this.name = headerName;
        this.value = headerValue;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal. TextUtils.equals
        // treats two nulls as equal.
        if (other != null && HttpHeader.class == other.getClass()) {
            HttpHeader httpHeader = (HttpHeader) other;
            if (TextUtils.equals(this.name, httpHeader.name) && TextUtils.equals(this.value, httpHeader.value)) {
                equal = true;
                return equal;
            }
        }
        equal = false;
        return equal;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name's hash plus the value's hash, so headers that are equal
        // under equals get the same hash.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return LogUtil.concat(new StringBuilder("Header[name=").append(this.name).append(",value="), this.value, "]");
    }
}
