/*
 * Volley response and error handler that fills a RemoteConfig. A response is decoded with the
 * config key and parsed as JSON, and any known fields it holds override the current values. An
 * error, or any failure while decoding or parsing, resets rtime, categoryDelay, networkDomain and
 * networkCheckTime to fixed fallback values. Every path ends with RemoteConfig.apply, and pmDelay
 * keeps its current value unless the JSON sets it.
 */
package app.core;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RemoteConfigCallback implements Response.Listener<String>, ResultCallback7 {

   public final RemoteConfig config;

   public RemoteConfigCallback(RemoteConfig config) {
      this.config = config;
   }

   @Override
   public void onResult(VolleyError error) {
      // On a network error the fallbacks are written into the fields and also passed to apply.
      RemoteConfig cfg = this.config;
      cfg.rtime = 5000;
      cfg.categoryDelay = 1000L;
      cfg.networkDomain = "http://www.google.com";
      cfg.networkCheckTime = 9;
      RemoteConfig.apply(cfg, 5000, 1000L, "http://www.google.com", 9, cfg.pmDelay);
   }

   @Override
   public void onResponse(String responseString) {
      RemoteConfig cfg = this.config;
      try {
         cfg.getClass();
         String decrypted;
         try {
            // XOR-decode the response with the config key
            String key = cfg.key;
            // Each character is XORed with the key character at i modulo the key length, so the
            // key repeats: with a 3-character key, positions 0, 3 and 6 all use its first
            // character. An empty key with a non-empty response makes the modulo throw, which is
            // caught here and leaves decrypted null, as does a null response or key.
            if (responseString != null && key != null) {
               char[] keyChars = key.toCharArray();
               char[] dataChars = responseString.toCharArray();
               int dataLen = dataChars.length;
               int keyLen = keyChars.length;
               char[] result = new char[dataLen];
               for (int i = 0; i < dataLen; i++) {
                  result[i] = (char) (dataChars[i] ^ keyChars[i % keyLen]);
               }
               decrypted = new String(result);
            } else {
               decrypted = null;
            }
         } catch (Exception e) {
            decrypted = null;
         }
         // A decoded string that is not a JSON object fails here and falls through to the outer
         // handler.
         JSONObject json = new JSONObject(decrypted);
         if (json.has("rtime")) {
            // Values are read as strings and then parsed, so a non-numeric value throws and
            // replaces the whole result with the fallbacks, overwriting any fields already set.
            cfg.rtime = Integer.parseInt(json.getString("rtime"));
         }
         if (json.has("categorydelay")) {
            cfg.categoryDelay = Long.parseLong(json.getString("categorydelay"));
         }
         if (json.has("network_domain")) {
            cfg.networkDomain = json.getString("network_domain");
         }
         if (json.has("network_check_time")) {
            cfg.networkCheckTime = Integer.parseInt(json.getString("network_check_time"));
         }
         if (json.has("pmDelay")) {
            cfg.pmDelay = Integer.parseInt(json.getString("pmDelay"));
         }
         RemoteConfig.apply(cfg, cfg.rtime, cfg.categoryDelay, cfg.networkDomain, cfg.networkCheckTime, cfg.pmDelay);
      } catch (Exception e) {
         cfg.rtime = 5000;
         cfg.categoryDelay = 1000L;
         cfg.networkDomain = "http://www.google.com";
         cfg.networkCheckTime = 9;
         RemoteConfig.apply(cfg, 5000, 1000L, "http://www.google.com", 9, cfg.pmDelay);
      }
   }
}
