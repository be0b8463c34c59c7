package au.com.elnenix.awords.app;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import androidx.core.splashscreen.StartupHandler;
import androidx.core.splashscreen.StartupHandlerApi31;

import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;

/**
 * Launch screen with buttons for a new game, scores, rules and exit.
 */
public class StartActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        // Back closes this activity and the ones below it with the same affinity, instead of
        // returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final StartupHandler startupHandler;
        // From API 31 up, the Api31 handler is used. Older versions get the base StartupHandler.
        if(Build.VERSION.SDK_INT >= 31)
            startupHandler = new StartupHandlerApi31(this);
        else
            startupHandler = new StartupHandler(this);
        // The handler is applied before super.onCreate and setContentView; keep this order when
        // adding setup steps.
        startupHandler.apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        UiHelper.initToolbar(this);
        UiHelper.initScreen(this);
        ((Button)findViewById(R.id.btn_start)).setOnClickListener(new StartActivity$1(this));
        Button exit = findViewById(R.id.btn_exit);
        exit.setOnClickListener(new StartActivity$2(this));
        ((Button)findViewById(R.id.btn_scores)).setOnClickListener(new StartActivity$3(this));
        ((Button)findViewById(R.id.btn_how_to)).setOnClickListener(new StartActivity$4(this));
        UiHelper.applyColor(findViewById(R.id.btn_exit), R.color.button_plain_gbg);
        UiHelper.applyColor(findViewById(R.id.btn_start), R.color.button_plain_gbg);
        UiHelper.applyColor(findViewById(R.id.btn_how_to), R.color.button_plain_gbg);
        UiHelper.applyColor(findViewById(R.id.btn_scores), R.color.button_plain_gbg);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown on this screen.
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
}
