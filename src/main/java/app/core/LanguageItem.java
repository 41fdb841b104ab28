package app.core;

/**
 * One entry of a language list: the name shown to the user and the language code that is stored.
 */
public final class LanguageItem {
    public final String name;
    public final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
