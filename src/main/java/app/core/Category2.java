/*
 * Builds a category from a JSON object and records it in the static categoriesById map under its
 * category_id. A later parse with the same id replaces the earlier entry.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Category data parsed from JSON; every parsed category is registered by its id.
 */
public final class Category2 implements Serializable {
    public String categoryId;
    public String categoryName;
    public final Vector subcategories = new Vector();
    public static final HashMap categoriesById = new HashMap();

    public static Category2 fromJson(JSONObject json) {
        Category2 category = new Category2();
        try {
            category.categoryId = json.getString("category_id");
            category.categoryName = json.getString("category_name");
            // parent_id is read but not kept. A top-level category has no parent_id key, and it
            // is still registered.
            json.optString("parent_id");
            categoriesById.put(category.categoryId, category);
            return category;
        } catch (Exception exception) {
            exception.printStackTrace();
            return category;
        }
    }
}
