package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * A series category of the Xtream provider with the series filed under it; every parsed category is
 * registered by its id in entries.
 */
public final class CategoryInfo implements Serializable {
    public static final HashMap entries = new HashMap();
    public String categoryId;
    public String name;
    /** 1 when the category is locked (its lock icon shows), 0 otherwise. */
    public int locked;
    public final Vector series = new Vector();
    /** The series of this category, newest first (VodItem2 files each parsed series here). */
    public final CategoryList cache = new CategoryList();

    /**
     * A missing key stops the parse; the category is then returned with the fields read so far
     * and is not registered.
     */
    public static CategoryInfo fromJson(JSONObject json) {
        CategoryInfo category = new CategoryInfo();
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
