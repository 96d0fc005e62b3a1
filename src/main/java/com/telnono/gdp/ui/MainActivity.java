package com.telnono.gdp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.telnono.gdp.R;

/**
 * Starts the app: opens the site in a WebViewFragment, whose section title goes to the action bar.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, WebViewFragment.newInstance(getString(R.string.title_section_web), getString(R.string.site_url)))
					.commit();
		}
	}

	public void onSectionAttached(String title) {
		setTitle(title);
	}
}
