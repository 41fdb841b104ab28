package app.core;

import java.util.ArrayList;

/**
 * Compares two lists and decides whether they are considered a match.
 */
public interface ListMatcher {
    /**
     * Both lists are raw. The element types and the match rule are left to implementations.
     */
    boolean matches(ArrayList listA, ArrayList listB);
}
