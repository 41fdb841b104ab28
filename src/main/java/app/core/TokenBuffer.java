/*
 * Mutable holder with a count, an untyped item list and a position starting at 0, plus two shared
 * splitters built on single-character matches for ':' and '*'.
 */
package app.core;

import java.util.ArrayList;

public final class TokenBuffer {
    public static final TextSplitter colonSplitter = new TextSplitter(new TypefaceHolder(new SingleCharMatch(':')));
    public int count;
    public final ArrayList items = new ArrayList<>();
    public int position = 0;
    public static final TextSplitter starSplitter = new TextSplitter(new TypefaceHolder(new SingleCharMatch('*')));
}
