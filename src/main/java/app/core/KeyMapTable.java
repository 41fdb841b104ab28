/*
 * Builds a fixed lookup from int keys to int values once, at class initialisation, and shares it
 * through the static keyCodes field. It holds 51 pairs: the keys are 0 and 39 through 88, and each
 * value from 1 to 51 appears exactly once, so the mapping can be inverted without clashes. No
 * value is 0, so SparseIntArray.get returning its default 0 means the key is absent.
 */
package app.core;

import android.util.SparseIntArray;

public abstract class KeyMapTable {
    public static final SparseIntArray keyCodes = new SparseIntArray();

    static {
        // Keys are not appended in ascending order; append then falls back to a sorted insert, so
        // lookups still work.
        keyCodes.append(63, 8);
        keyCodes.append(64, 9);
        keyCodes.append(66, 10);
        keyCodes.append(67, 11);
        keyCodes.append(73, 12);
        keyCodes.append(72, 13);
        keyCodes.append(45, 14);
        keyCodes.append(44, 15);
        keyCodes.append(42, 16);
        keyCodes.append(46, 2);
        keyCodes.append(48, 3);
        keyCodes.append(47, 4);
        keyCodes.append(81, 49);
        keyCodes.append(82, 50);
        keyCodes.append(52, 5);
        keyCodes.append(53, 6);
        keyCodes.append(54, 7);
        keyCodes.append(0, 1);
        keyCodes.append(68, 17);
        keyCodes.append(69, 18);
        keyCodes.append(51, 19);
        keyCodes.append(50, 20);
        keyCodes.append(85, 21);
        keyCodes.append(88, 22);
        keyCodes.append(86, 23);
        keyCodes.append(83, 24);
        keyCodes.append(87, 25);
        keyCodes.append(84, 26);
        keyCodes.append(59, 29);
        keyCodes.append(74, 30);
        keyCodes.append(49, 44);
        keyCodes.append(61, 45);
        keyCodes.append(76, 46);
        keyCodes.append(60, 47);
        keyCodes.append(75, 48);
        keyCodes.append(40, 27);
        keyCodes.append(39, 28);
        keyCodes.append(77, 31);
        keyCodes.append(55, 32);
        keyCodes.append(79, 33);
        keyCodes.append(78, 34);
        keyCodes.append(80, 35);
        keyCodes.append(57, 36);
        keyCodes.append(56, 37);
        keyCodes.append(58, 38);
        keyCodes.append(62, 39);
        keyCodes.append(71, 40);
        keyCodes.append(65, 41);
        keyCodes.append(43, 42);
        keyCodes.append(41, 43);
        keyCodes.append(70, 51);
    }
}
