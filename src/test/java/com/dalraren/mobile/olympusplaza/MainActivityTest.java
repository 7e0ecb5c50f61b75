/*
 * Drives MainActivity under Robolectric by calling the web view's JavaScript prompt handler
 * directly. Each call invokes a CustomCodePlugin action, and the test checks both the reply string
 * and the analytics hits that the Tracker stub logs under tag GAv3. start must run before exec,
 * because exec needs the view and the secret that start stores.
 */
package com.dalraren.mobile.olympusplaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private WebView view;
	private String secret;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity.findViewById(100);
		// The reply to a prompt whose default is gap_init:0 is kept and sent as the first element
		// of every later gap: call.
		secret = prompt("", "gap_init:0");
	}

	private String prompt(String message, String defaultValue) {
		// Only the string that the handler sets on the result is read back; the receiver ignores
		// it.
		JsPromptResult result = new JsPromptResult(r -> {});
		shadowOf(view).getWebChromeClient().onJsPrompt(view, "file://", message, defaultValue, result);
		return result.getStringResult();
	}

	private String exec(String action, String options) {
		// For example, exec("finish", "{}") sends the message "[{}]" with default
		// gap:[secret,"CustomCodePlugin","finish","cb"].
		return prompt("[" + options + "]", "gap:[" + secret + ",\"CustomCodePlugin\",\"" + action + "\",\"cb\"]");
	}

	private String hits() {
		// Gathers, in log order, the message of every GAv3 entry, one per hit sent, into one list
		// string.
		return ShadowLog.getLogsForTag("GAv3").stream().map(log -> log.msg).collect(Collectors.toList()).toString();
	}

	@Test
	public void trackEventLogsEventHit() {
		assertEquals("10 S01 cb sOK", exec("trackEvent", "{\"category\":\"c\",\"action\":\"a\",\"label\":\"l\",\"value\":5}"));
		assertEquals("10 S01 cb sOK", exec("trackEvent", "{\"category\":\"c\",\"action\":\"a\"}"));
		// Keys print sorted because Tracker copies into a TreeMap, and the second hit has no &el
		// or &ev because MapBuilder skips null values.
		assertEquals("[{&ea=a, &ec=c, &el=l, &ev=5, &t=event}, {&ea=a, &ec=c, &t=event}]", hits());
	}

	@Test
	public void trackScreenLogsAppViewThenClearsScreenName() {
		assertEquals("10 S01 cb sOK", exec("trackScreen", "{\"label\":\"home\"}"));
		exec("trackEvent", "{\"category\":\"c\",\"action\":\"a\"}");
		// The event has no &cd, so the screen name was removed from the tracker after the app view
		// was sent.
		assertEquals("[{&cd=home, &t=appview}, {&ea=a, &ec=c, &t=event}]", hits());
	}

	@Test
	public void finishClosesActivity() {
		assertEquals("10 S01 cb sOK", exec("finish", "{}"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorsReachPage() {
		assertEquals("18 F08 cb sJSON error", exec("trackEvent", "{\"action\":\"a\"}"));
		assertEquals("22 F07 cb sInvalid action", exec("share", "{}"));
		// Neither failed call logs a hit.
		assertEquals("[]", hits());
	}
}
