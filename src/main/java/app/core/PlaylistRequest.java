/*
 * Builds a request whose header map always has a form-urlencoded Content-Type and whose parameters
 * are copied from its owner's categoryParams, or for variant 1 (the login its owner sends after
 * filling requestParams) from requestParams. The constructor passes its first four values to
 * Request and keeps the variant and owner; the variant selects a branch in getHeaders() and
 * getParams().
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PlaylistRequest extends StringRequest {

	private final int variant;
	private final ActivityIntentHandler owner;

	public PlaylistRequest(ActivityIntentHandler fragment, int method, String url, LoginResponseHandler listener, LoginResponseHandler errorListener, int kind)
	{
		super(method, url, listener, errorListener);
		variant = kind;
		owner = fragment;
	}

	@Override
	public Map<String, String> getHeaders()
	{
		// Each branch calls LogUtil.mapOf with the same Content-Type pair.
		switch (variant) {
			case 0:
				return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
			case 1:
				return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
			case 2:
				return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
			default:
				return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
		}
	}

	@Override
	public Map<String, String> getParams() {
		HashMap<String, String> hashmap;
		Iterator iterator;
		switch (variant) {
			case 0:
				// The owner's parameters are read each time getParams() runs, not at construction, so
				// changes made before the call are included. The result is a new map copied key by
				// key, or null when the owner has no parameters.
				if (owner.categoryParams != null) {
					hashmap = new HashMap<String, String>();
					iterator = owner.categoryParams.keySet().iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						hashmap.put(key, (String) owner.categoryParams.get(key));
					}
				} else {
					hashmap = null;
				}
				return hashmap;
			case 1:
				if (owner.requestParams != null) {
					hashmap = new HashMap<String, String>();
					iterator = owner.requestParams.keySet().iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						hashmap.put(key, (String) owner.requestParams.get(key));
					}
				} else {
					hashmap = null;
				}
				return hashmap;
			case 2:
				if (owner.categoryParams != null) {
					hashmap = new HashMap<String, String>();
					iterator = owner.categoryParams.keySet().iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						hashmap.put(key, (String) owner.categoryParams.get(key));
					}
				} else {
					hashmap = null;
				}
				return hashmap;
			default:
				if (owner.categoryParams != null) {
					hashmap = new HashMap<String, String>();
					iterator = owner.categoryParams.keySet().iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						hashmap.put(key, (String) owner.categoryParams.get(key));
					}
				} else {
					hashmap = null;
				}
				return hashmap;
		}
	}
}
