/*
 * Walks the node chain from the sentinel head, joining each entry with ", " and writing keyed
 * entries as key=value.
 */
package app.core;

import java.util.Arrays;

// Builds a "name{key=value, ...}" description from a linked list of entries
public final class NamedValueList {
    public final ValueNode head;
    public ValueNode tail;
    public final String name;

    public NamedValueList(String str) {
        // A sentinel node with no payload; real entries start at head.next, and tail begins equal
        // to head.
        ValueNode zipHeaderWriter = new ValueNode();
        this.head = zipHeaderWriter;
        this.tail = zipHeaderWriter;
        this.name = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append('{');
        String str = "";
        for (ValueNode node = this.head.next; node != null; node = node.next) {
            Object value = node.value;
            if (node instanceof NamedEntry) {
            }
            // The separator is empty before the first entry and ", " afterwards, so no leading
            // comma appears.
            sb.append(str);
            if (node.key != null) {
                sb.append(node.key);
                sb.append('=');
            }
            if (value == null || !value.getClass().isArray()) {
                sb.append(value);
            } else {
                // Wrapping the array lets deepToString handle every element type, then the outer
                // brackets are cut; an int array of 1 and 2 gives "[[1, 2]]" and then "[1, 2]".
                String deep = Arrays.deepToString(new Object[]{value});
                sb.append((CharSequence) deep, 1, deep.length() - 1);
            }
            str = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}
