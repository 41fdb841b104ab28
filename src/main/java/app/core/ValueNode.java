/*
 * One "key=value" item of a NamedValueList, linked to the next item. A null key prints the value
 * alone.
 */
package app.core;

public class ValueNode {
    public ValueNode next;
    public String key;
    public Object value;
}
