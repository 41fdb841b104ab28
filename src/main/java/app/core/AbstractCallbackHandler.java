/*
 * Abstract base that adds nothing to Gson's JsonDeserializer contract.
 */
package app.core;

import com.google.gson.JsonDeserializer;

public abstract class AbstractCallbackHandler implements JsonDeserializer {
}
