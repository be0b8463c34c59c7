package au.com.elnenix.awords.app;

import android.content.Intent;
import android.view.View;

import au.com.elnenix.awords.app.service.AudioService;

/**
 * The scores button opens ScoresActivity.
 */
class StartActivity$3 implements View.OnClickListener {
    public final StartActivity activity;

    public StartActivity$3(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        AudioService.playFeedback();
        // The new activity goes on top of this one, so back returns here.
        activity.startActivity(new Intent(activity, ScoresActivity.class));
    }
}
