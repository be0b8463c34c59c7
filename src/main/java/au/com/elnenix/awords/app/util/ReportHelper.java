/*
 * Writes error logs to Android's log, tagged with the application class's full name.
 */
package au.com.elnenix.awords.app.util;

import android.util.Log;

import au.com.elnenix.awords.app.module.AcrossApplication;

public class ReportHelper {
	public static final String tag = AcrossApplication.class.getName();

	public static void logError(Exception e, String msg) {
		Log.e(tag, msg, e);
	}

}
