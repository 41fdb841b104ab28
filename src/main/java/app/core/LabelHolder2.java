/*
 * Holds two string fields, key and label, both null until assigned.
 */
package app.core;

public final class LabelHolder2 {

    public String key = null, label;

    public LabelHolder2() { }

}
