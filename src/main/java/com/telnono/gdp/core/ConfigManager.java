/*
 * Derives values from the device configuration: a tablet check by screen size class, and a browser
 * user-agent string tagged with that result.
 */
package com.telnono.gdp.core;

import android.content.Context;
import android.content.res.Configuration;

public class ConfigManager {
	
	public static Boolean IsTablet(Context pContext){
	    int screenLayout = pContext.getResources().getConfiguration().screenLayout;
	    // Keeps only the size bits of screenLayout; large or xlarge count as tablet, while small,
	    // normal or undefined give false.
	    return ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
	            (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}
	
	public static String GetUserAgent(Context pContext){
		
		String userAgent = "Mozilla/5.0 (Linux; Android 4.4.2; Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.109 Mobile Safari/537.36 ";
		// The base string ends in a space, so the device kind is appended as a separate token.
		userAgent += IsTablet(pContext)? "NativeApp-Tablette" : "NativeApp-Smartphone";
		
		return userAgent;
	}
	
}
