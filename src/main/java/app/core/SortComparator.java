/*
 * Orders views, byte arrays, row positions or strings, with the mode fixed at construction
 * deciding which. compare casts both arguments to the type that mode expects and hands byte arrays
 * to compareBytes and strings to compareText, which branch on the same mode again. Mode 0 sorts
 * views by Z, modes 1 and 3 byte arrays, mode 2 ItemPosition objects, and mode 4 or any other
 * value strings. Passing objects of another type raises ClassCastException.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator
{
    public final int mode;

    public SortComparator(int mode)
    {
        this.mode = mode;
    }

    /**
     * Only modes 1 and 3 reach here from compare; mode 1 orders by length and then by byte values,
     * while mode 3 falls to the default and orders by length alone, so {1,2} against {1,5} gives 2
     * - 5 = -3 in mode 1 but 0 in mode 3.
     */
    public final int compareBytes(byte[] pre, byte[] post)
    {
        switch(mode) {
           default:
           case 0: return pre.length - post.length;
           case 1: if(pre.length != post.length) return pre.length - post.length;
                    for(int i = 0; i < pre.length; i++) {
                        // Bytes are signed, so a byte of -128 sorts before a byte of 0.
                        if (pre[i] != post[i]) return pre[i] - post[i];
                    }
                    return 0;
        }
    }
    
    private static Long parseOrNull(String s)
    {
        try{
            return Long.parseLong(s);
        }catch(NumberFormatException e){
            return null;
        }
    }

    public final int compareText(String one, String two)
    {
        switch(mode) {
            case 4: try{    
                        // Larger numbers come first; text that does not parse prints the exception
                        // and sorts after all numbers, ordered as text with nulls last.
                        if (Long.parseLong(one)>Long.parseLong(two)) return -1;
                        else if(Long.parseLong(one)<Long.parseLong(two)) return 1;
                    }catch(Exception e){
                        e.printStackTrace();
                        // For "7" against "abc" only the first parses, so "7" sorts first with -1.
                        if (parseOrNull(one) != null) return -1;
                        if (parseOrNull(two) != null) return 1;
                        if (one == null) return two == null ? 0 : 1;
                        if (two == null) return -1;
                        return one.compareTo(two);
                    }return 0;
            // Every mode other than 4 that reaches here compares from index 4 onward, and both
            // strings must be non-null or the Kotlin check throws.
            default: Intrinsics.checkNotNullParameter(one, "a");
                    Intrinsics.checkNotNullParameter(two, "b");
                    int k = Math.min(one.length(), two.length());
                    // characters before index 4 are not compared
                    int i = 4;
                    while(true)
                    {
                        if(i >= k)
                             break;
                        char ch1 = one.charAt(i);
                        char ch2 = two.charAt(i);
                        if(ch1 == ch2)
                        {
                            i++;
                            continue;
                        }
                        return Intrinsics.compare(ch1, ch2) < 0 ? -1 : 1;
                    }
                    int len1 = one.length();
                    k = two.length();
                    // When the compared characters match, the shorter string sorts first; for "ab"
                    // against "abc" the loop stops at once because 4 is not below the shorter
                    // length 2, and 2 < 3 gives -1.
                    return len1 != k ? len1 >= k ? 1 : -1 : 0;
        }
    }
    
    @Override
    public final int compare(Object pre, Object post)
    {
        switch(mode) {
            case 0:  View v1 = (View)pre;
                    View v2 = (View)post;
                    float e1 = ViewCompat.getZ(v1);
                    float e2 = ViewCompat.getZ(v2);
                    // Higher Z sorts first, so a view at Z 8 comes before one at Z 2.
                    if(e1 > e2) return -1;
                    if(e1 < e2) return 1;
                    else return 0;
            case 1: byte []b1 = (byte[])pre;
                    byte [] b2 = (byte[])post;
                    return compareBytes(b1,b2);
            case 2: ItemPosition p1 = (ItemPosition)pre;
                    ItemPosition p2 = (ItemPosition)post;
                    // Positions with a parent come before those without, then header rows before
                    // the rest.
                    if(p1.parent == null != (p2.parent == null)) return p1.parent != null ? -1 : 1;
                    if(p1.header != p2.header) return p1.header ? -1 : 1;
                    // The larger top sorts first: with p1.top 10 and p2.top 30 this gives 30 - 10
                    // = 20, so p1 sorts after p2. Ties then put the smaller bottom first.
                    int lo = p2.top - p1.top;
                    if(lo != 0) return lo;
                    lo = p1.bottom - p2.bottom;
                    if(lo != 0) return lo;
                    return 0;
            case 3: byte [] aB1 = (byte[])pre;
                    byte [] aB2 = (byte[])post;
                    return compareBytes(aB1,aB2);
            case 4:
            default: String text3 = (String)pre;
                    String text4 = (String)post;
                    return compareText(text3,text4);
        }
    }
}
