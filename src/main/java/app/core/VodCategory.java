package app.core;

/**
 * A category name as CategoryDbHelper stores it for its VOD lists (variant 1 and above 3).
 */
public final class VodCategory {
    public final String name;

    public VodCategory(String name) {
        this.name = name;
    }
}
