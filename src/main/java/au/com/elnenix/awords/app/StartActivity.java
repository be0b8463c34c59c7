/*
 * Launch screen that first applies a startup handler and then wires four buttons. Start opens
 * OptionsActivity, Scores opens ScoresActivity and How-to opens RulesActivity. The exit button and
 * the back key both close the activity together with those below it in the task. Every action
 * plays a feedback sound first.
 */
package au.com.elnenix.awords.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.core.splashscreen.StartupHandler;
import androidx.core.splashscreen.StartupHandlerApi31;

import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;

public class StartActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back leaves the app instead of reopening an earlier screen.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Devices on API level 31 or higher get StartupHandlerApi31, and older ones get the base
        // StartupHandler. apply() runs before super.onCreate and before the layout is set.
        final StartupHandler startupHandler;
        if(Build.VERSION.SDK_INT >= 31)
            startupHandler = new StartupHandlerApi31(this);
        else
            startupHandler = new StartupHandler(this);
        startupHandler.apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        UiHelper.initToolbar(this);
        UiHelper.initScreen(this);
        findViewById(R.id.btn_start).setOnClickListener(new StartButtonListener(this));
        Button exit = findViewById(R.id.btn_exit);
        exit.setOnClickListener(new ExitButtonListener(this));
        findViewById(R.id.btn_scores).setOnClickListener(new ScoresButtonListener(this));
        findViewById(R.id.btn_how_to).setOnClickListener(new HowToButtonListener(this));
        // All four buttons get the same colour resource.
        UiHelper.applyColor(findViewById(R.id.btn_exit), R.color.button_plain_gbg);
        UiHelper.applyColor(findViewById(R.id.btn_start), R.color.button_plain_gbg);
        UiHelper.applyColor(findViewById(R.id.btn_how_to), R.color.button_plain_gbg);
        UiHelper.applyColor(findViewById(R.id.btn_scores), R.color.button_plain_gbg);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means this screen shows no options menu.
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reads the report tag; the value is not used
        String tag = ReportHelper.tag;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Reads the report tag; the value is not used
        String tag = ReportHelper.tag;
    }

    /**
     * Each listener holds the activity so that it can launch the next screen from it.
     */
    static class StartButtonListener implements View.OnClickListener {
        public final StartActivity activity;

        public StartButtonListener(StartActivity startActivity) {
            activity = startActivity;
        }

        @Override
        public final void onClick(View view) {
            AudioService.playFeedback();
            activity.startActivity(new Intent(activity, OptionsActivity.class));
        }
    }

    static class ExitButtonListener implements View.OnClickListener {
        public final StartActivity activity;

        public ExitButtonListener(StartActivity startActivity) {
            activity = startActivity;
        }

        @Override
        public final void onClick(View view) {
            AudioService.playFeedback();
            // The feedback sound is played a second time before closing
            AudioService.playFeedback();
            // Closes the whole affinity stack, the same as the back key on this screen.
            activity.finishAffinity();
        }
    }

    static class ScoresButtonListener implements View.OnClickListener {
        public final StartActivity activity;

        public ScoresButtonListener(StartActivity startActivity) {
            activity = startActivity;
        }

        @Override
        public final void onClick(View view) {
            AudioService.playFeedback();
            activity.startActivity(new Intent(activity, ScoresActivity.class));
        }
    }

    static class HowToButtonListener implements View.OnClickListener {
        public final StartActivity activity;

        public HowToButtonListener(StartActivity startActivity) {
            activity = startActivity;
        }

        @Override
        public final void onClick(View view) {
            AudioService.playFeedback();
            activity.startActivity(new Intent(activity, RulesActivity.class));
        }
    }
}
