/*
 * Shows the error screen with the shared toolbar and screen setup; pressing back plays feedback
 * and closes this activity together with the ones below it in the task.
 */
package au.com.elnenix.awords.app;

import android.os.Bundle;

import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.util.UiHelper;

public class ErrorActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);

		UiHelper.initToolbar(this);
		UiHelper.initScreen(this);
	}

	@Override
	public void onBackPressed() {
		AudioService.playFeedback();
		finishAffinity();
	}

}
