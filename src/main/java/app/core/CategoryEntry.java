package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * A VOD category of the Xtream provider with the movies filed under it; every parsed category is
 * registered by its id in entries.
 */
public final class CategoryEntry implements Serializable {
    public static final HashMap entries = new HashMap();
    // The refresh clears the registry under this name.
    public static final HashMap allCategories = entries;
    public static final HashMap categories = entries;
    public static final HashMap byName = entries;

    /** The registered category with this id, or null. */
    public static CategoryEntry findById(String categoryId) {
        return (CategoryEntry) entries.get(categoryId);
    }

    public String categoryId;
    public String name;
    public final Vector movies = new Vector();

    /**
     * A missing key stops the parse; the category is then returned with the fields read so far
     * and is not registered.
     */
    public static CategoryEntry fromJson(JSONObject json) {
        CategoryEntry category = new CategoryEntry();
        try {
            category.categoryId = json.getString("category_id");
            category.name = json.getString("category_name");
            entries.put(category.categoryId, category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return category;
    }
}
