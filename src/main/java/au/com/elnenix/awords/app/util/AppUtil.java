package au.com.elnenix.awords.app.util;

import android.content.Context;

import au.com.elnenix.awords.app.R;

public class AppUtil {

	/**
	 * The key that the clue files are read with; the loaders cut it at 16, 24 and 32, so it has at
	 * least 32 characters.
	 */
	public static String getAppKey(Context context) {
		return context.getString(R.string.app_key);
	}
}
