/*
 * Bridges JavaScript calls from a Cordova web view to native actions: closing the current
 * activity, or sending Google Analytics events and screen views through EasyTracker. execute
 * matches the action name without regard to case and reports success to the JS callback. Both
 * tracking methods read their parameters from the first object in the options array.
 */
package com.dalraren.mobile.utils.customcodeplugin;

import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomCodePlugin extends CordovaPlugin {
	public final static String PLUGIN = "CustomCodePlugin";

	@Override
	public boolean execute(String action, JSONArray optionsArr,
			CallbackContext callbackContext) throws JSONException {
		Log.d(PLUGIN, "Plugin execute called with action: " + action);
		boolean resultOK = true;

		if (action.equalsIgnoreCase("finish")) {

			this.cordova.getActivity().finish();

		} else if (action.equalsIgnoreCase("trackEvent")) {
			trackEvent(optionsArr);
		} else if (action.equalsIgnoreCase("trackScreen")) {
			trackScreen(optionsArr);
		} else {
			// Returning false without touching the callback lets Cordova report the action as
			// invalid to JS.
			return false; // action not recognized
		}

		// send response to JS
		if (resultOK)
			callbackContext.success();
		else
			callbackContext.error("Problem on android " + PLUGIN + " plugin");

		return true;

	}

	private void trackEvent(JSONArray optionsArray) throws JSONException {
		Tracker easyTracker = EasyTracker.getInstance(this.cordova.getActivity());
		if(easyTracker != null) {
			JSONObject params = optionsArray.getJSONObject(0);
			String label = null;
			Long value = null;
			// Label and value are optional, so a missing or mistyped key leaves them null.
			// Category and action have no such guard, and a missing one throws JSONException out
			// of execute.
			try {
				label = params.getString("label");
			} catch (JSONException e) {}
			try {
				value = params.getLong("value");
			} catch (JSONException e) {}
			easyTracker.send(MapBuilder.createEvent(params.getString("category"), params.getString("action"), label, value).build());
		}
		
	}

	private void trackScreen(JSONArray optionsArray) throws JSONException {
		Tracker easyTracker = EasyTracker.getInstance(this.cordova.getActivity());
		if(easyTracker != null) {
			JSONObject params = optionsArray.getJSONObject(0);
			String label = params.getString("label");
			// The screen name is set on the shared tracker only for this one hit and cleared
			// afterwards, so later hits don't carry it.
			easyTracker.set("&cd", label);
			easyTracker.send(MapBuilder.createAppView().build());
			easyTracker.set("&cd", null);
		}
		
	}

}
