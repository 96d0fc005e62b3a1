/*
 * Shows one web page in a WebView with back, forward and reload buttons and a loading spinner.
 * newInstance stores a title and URL in the arguments; onAttach reads them and reports the title
 * to a MainActivity host, and onCreateView configures the WebView and loads the URL. The
 * page-finished callback and each button click call enableControllerButton, which syncs the
 * buttons and spinner with the load flag and the WebView history.
 */
package com.telnono.gdp.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.telnono.gdp.R;
import com.telnono.gdp.core.ConfigManager;

/**
 * A fragment containing a simple view.
 */
public class WebViewFragment extends Fragment {
	private static final String ARG_TITLE = "title";
	private static final String ARG_URL = "url";

	private String webviewTitle;
	private String webviewUrl;
	private String originalWebviewUrl;

	private WebView mWebView;
	private ImageButton mButtonPrevious;
	private ImageButton mButtonNext;
	private ImageButton mButtonReload;
	private ProgressBar progressBar;
	private boolean mIsLoadFinish = false;

	/**
	 * Title and URL travel in the arguments Bundle, which the framework keeps when it re-creates
	 * the fragment.
	 */
	public static WebViewFragment newInstance(String pTitle, String pUrl) {

		WebViewFragment fragment = new WebViewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, pTitle);
		args.putString(ARG_URL, pUrl);

		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
        if (getArguments() != null) {
        	webviewTitle = getArguments().getString(ARG_TITLE);
        	webviewUrl = getArguments().getString(ARG_URL);
        	// Keeps the starting URL, while webviewUrl is overwritten by each loadUrl call.
        	originalWebviewUrl = ""+webviewUrl;
        }
        
		// Compares classes exactly rather than using instanceof, so a subclass of MainActivity is
		// not told the title.
		if(activity.getClass().equals(MainActivity.class)){
			((MainActivity) activity).onSectionAttached(webviewTitle);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_web_view,
				container, false);
		

		mWebView = rootView.findViewById(R.id.webview_main);
		mButtonPrevious = rootView.findViewById(R.id.btnPrevious);
		mButtonNext = rootView.findViewById(R.id.btnNext);
		mButtonReload = rootView.findViewById(R.id.btnReload);
		progressBar = rootView.findViewById(R.id.progress_bar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK,PorterDuff.Mode.MULTIPLY);
		

		// Each button acts on the WebView history and then refreshes the controls from the current
		// flag and history.
		mButtonPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.goBack();
				enableControllerButton();
			}
		});
		mButtonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.goForward();
				enableControllerButton();
			}
		});
		mButtonReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.reload();
				enableControllerButton();
			}
		});

		CookieManager.getInstance().setAcceptCookie(true);
		// createInstance must run before getInstance, which otherwise throws; sync then pushes
		// cookies to storage.
		CookieSyncManager.createInstance(mWebView.getContext());
		CookieSyncManager.getInstance().sync();
		
		mWebView.getSettings().setAppCacheEnabled(true);
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Presents the WebView as mobile Chrome with a NativeApp-Tablette or NativeApp-Smartphone
		// suffix chosen by screen size.
		mWebView.getSettings().setUserAgentString(ConfigManager.GetUserAgent(getActivity()));
		
		 mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		/************Manage zoom**************/
	    mWebView.getSettings().setLoadWithOverviewMode(true);
	    // Together with overview mode, pages are laid out at their own viewport width and zoomed
	    // out to fit the screen.
	    mWebView.getSettings().setUseWideViewPort(true);
		
		mWebView.getSettings().setSavePassword(true);
		mWebView.getSettings().setSaveFormData(true);
		
		mWebView.getSettings().setAllowContentAccess(true);
		mWebView.getSettings().setAllowFileAccess(true);
		
		mWebView.setWebChromeClient(new WebChromeClient());
		
		// get info when page is fully loaded
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The default result is false, so links load inside this WebView rather than in an
				// outside browser.
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Nothing in this class clears the flag, so after the first finished page later
				// loads leave the spinner hidden.
				mIsLoadFinish = true;
				enableControllerButton();
			}
		});
		
		// Puts the controls in the loading state before the first load starts.
		enableControllerButton();
		loadUrl(webviewUrl);
		
		return rootView;
	}

	/**
	 * Needs mWebView, so it works only after onCreateView has run.
	 */
	public void loadUrl(String url) {
		webviewUrl = url;
		mWebView.loadUrl(url);
	}


	/**
	 * While the flag is false, shows the spinner and disables previous and next, leaving reload
	 * unchanged; once true, hides the spinner, enables reload and mirrors canGoBack and
	 * canGoForward.
	 */
	private void enableControllerButton(){
		if(mIsLoadFinish){
			progressBar.setVisibility(View.GONE);
			mButtonReload.setEnabled(true);
			if(mWebView.canGoBack()){
				mButtonPrevious.setEnabled(true);
			}else{
				mButtonPrevious.setEnabled(false);
			}
			if(mWebView.canGoForward()){
				mButtonNext.setEnabled(true);
			}else{
				mButtonNext.setEnabled(false);
			}
		}else{
			progressBar.setVisibility(View.VISIBLE);
			mButtonPrevious.setEnabled(false);
			mButtonNext.setEnabled(false);
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}

}
