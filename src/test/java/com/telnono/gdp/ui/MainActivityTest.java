/*
 * Drives MainActivity through Robolectric and checks its web view fragment: the start page and
 * title, the progress bar and navigation buttons around a page load, moving through history, and a
 * user agent suffix chosen by screen size. Each test gets a fresh activity, and ShadowWebView
 * records loads, reloads and history moves in place of a real browser.
 */
package com.telnono.gdp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.telnono.gdp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private WebView webView;
	private ShadowWebView engine;

	@Before
	public void start() {
		// setup() runs the activity through its creation lifecycle, so the fragment's web view
		// exists and has already requested the site URL.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = activity.findViewById(R.id.webview_main);
		engine = Shadows.shadowOf(webView);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private void finishPage() {
		// Simulates the end of a load by calling the WebViewClient the fragment registered,
		// passing the last loaded URL; the tests expect the progress bar and buttons to change
		// only after this.
		engine.getWebViewClient().onPageFinished(webView, engine.getLastLoadedUrl());
	}

	@Test
	public void startOpensSiteUnderSectionTitle() {
		assertEquals(activity.getString(R.string.title_section_web), activity.getActionBar().getTitle());
		assertEquals(activity.getString(R.string.site_url), engine.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void barWaitsForFirstPageThenReloads() {
		assertEquals(View.VISIBLE, view(R.id.progress_bar).getVisibility());
		assertFalse(view(R.id.btnPrevious).isEnabled());
		assertFalse(view(R.id.btnNext).isEnabled());

		finishPage();
		assertEquals(View.GONE, view(R.id.progress_bar).getVisibility());
		assertTrue(view(R.id.btnReload).isEnabled());
		assertFalse(view(R.id.btnPrevious).isEnabled());
		assertFalse(view(R.id.btnNext).isEnabled());

		view(R.id.btnReload).performClick();
		assertEquals(1, engine.getReloadInvocations());
	}

	@Test
	public void backAndNextFollowHistory() {
		// Two history entries leave the view on the second page, so after the load only going back
		// is possible.
		engine.pushEntryToHistory("http://localhost:8080/a");
		engine.pushEntryToHistory("http://localhost:8080/b");
		finishPage();
		assertTrue(view(R.id.btnPrevious).isEnabled());
		assertFalse(view(R.id.btnNext).isEnabled());

		// No finishPage follows the clicks, so the buttons are expected to update straight from
		// the click handlers.
		view(R.id.btnPrevious).performClick();
		assertEquals(1, engine.getGoBackInvocations());
		assertFalse(view(R.id.btnPrevious).isEnabled());
		assertTrue(view(R.id.btnNext).isEnabled());

		view(R.id.btnNext).performClick();
		assertEquals(1, engine.getGoForwardInvocations());
		assertTrue(view(R.id.btnPrevious).isEnabled());
		assertFalse(view(R.id.btnNext).isEnabled());
	}

	@Test
	public void userAgentTellsPhone() {
		assertTrue(webView.getSettings().getUserAgentString().endsWith(" NativeApp-Smartphone"));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void userAgentTellsTablet() {
		assertTrue(webView.getSettings().getUserAgentString().endsWith(" NativeApp-Tablette"));
	}
}
