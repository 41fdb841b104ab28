/*
 * A NamedValueList item that is always printed, whatever its value.
 */
package app.core;

public final class NamedEntry extends ValueNode {
}
