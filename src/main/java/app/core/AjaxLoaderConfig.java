/*
 * The portal API address and client id of the "ajax loader" (saved with the app's settings):
 * when it is on the portal's own host, HomeActivity logs in through it instead of the web view.
 */
package app.core;

public final class AjaxLoaderConfig {
    public static String baseUrl;
    public static String clientId;
}
