package au.com.elnenix.awords.app;

import android.view.View;

import au.com.elnenix.awords.app.service.AudioService;

/**
 * The exit button plays feedback and closes the app's activities.
 */
class StartActivity$2 implements View.OnClickListener {
    public final StartActivity activity;

    public StartActivity$2(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        AudioService.playFeedback();
        // The feedback sound is played a second time before closing
        AudioService.playFeedback();
        // Closes this activity and those below it with the same affinity.
        activity.finishAffinity();
    }
}
