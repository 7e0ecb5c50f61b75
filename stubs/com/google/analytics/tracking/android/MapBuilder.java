// Stand-in for the Google Analytics v3 SDK: builds a hit's fields.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<>();

	private MapBuilder put(String key, Object value) {
		if (value != null)
			map.put(key, value.toString());
		return this;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().put("&t", "event").put("&ec", category).put("&ea", action).put("&el", label).put("&ev", value);
	}

	public static MapBuilder createAppView() {
		return new MapBuilder().put("&t", "appview");
	}

	public Map<String, String> build() {
		return map;
	}
}
