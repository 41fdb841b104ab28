/*
 * Holds three fixed groups of int constants, with four, five and one values, as public static
 * arrays that any caller can read.
 */
package app.core;

public abstract class AttrGroups {
    public static final int[] primaryAttrs = new int[]{2130969815, 2130969816, 2130969818, 2130969821};
    public static final int[] secondaryAttrs = new int[]{2130969817, 2130969819, 2130969822, 2130969823, 2130969824};
    public static final int[] tertiaryAttrs = new int[]{2130969820};
}
