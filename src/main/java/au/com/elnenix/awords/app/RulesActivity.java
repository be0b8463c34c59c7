/*
 * Shows the game rules and the scoring rules as two HTML-formatted text blocks under a toolbar
 * with an up arrow. onCreate sets up the toolbar and fills both TextViews. The back key and the up
 * arrow each play a feedback sound and then leave the screen; up goes to the parent screen through
 * NavUtils.
 */
package au.com.elnenix.awords.app;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;

import java.util.Locale;

public class RulesActivity extends BaseActivity {

    @Override
    public final void onBackPressed() {
        // The sound is started before super.onBackPressed finishes the activity, so it plays as
        // the screen closes.
        AudioService.playFeedback();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        UiHelper.initToolbar(this);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is attached, so the up arrow is
        // enabled only when a bar exists.
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        UiHelper.initScreen(this);
        TextView txtViewRules = findViewById(R.id.txt_view_rules);
        // Runs of &nbsp; indent each bullet, because HTML collapses ordinary spaces.
        txtViewRules.setText(Html.fromHtml("<big><u><b>G A M E</b></u></big><br/>&nbsp;&nbsp;&nbsp;&nbsp;" +
                "<b>&bull;</b> <b>Acrosswords</b> is a game that lets you hone your crossword skills by " +
                "solving <b>crossword</b> clues presented in a linear fashion. Each game consists of a select set of crossword clues that are presented one after another.<br/><br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> While solving a clue letters are tinted " +
                "<b>Green</b> if they are correct or <b>Red</b> if incorrect.<br/><br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> Higher the difficulty setting fewer the letters that can be revealed using <b>HINTS</b>.<br/><br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> Note that an answer may consist of multiple words (e.g. Phrases, Idioms etc.)."));
        TextView txtViewScoring = findViewById(R.id.txt_view_scoring);
        // The five literals fill the %d slots in order: 30 points per answer, 2 penalised hint
        // letters, 10 points per such letter, a 60-second timer and 1 point per saved second. They
        // are fixed here, so this text changes only if they are edited here. Locale.ENGLISH keeps
        // the digits in ASCII whatever the device locale.
        txtViewScoring.setText(Html.fromHtml(String.format(Locale.ENGLISH, "<big><u><b>S C O R E S</b></u></big><br/>&nbsp;&nbsp;&nbsp;&nbsp;" +
                "<b>&bull;</b> A correct answer earns <b>%d</b> points.<br/><br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> During the game atmost <b>%d</b> letters revealed using <b>HINTS</b> will incur penalty points. " +
                "Every letter so revealed deducts <b>%d</b> points.<br/><br/>" +
                "<big><u><b>B O N U S</b></u></big><br/>&nbsp;&nbsp;&nbsp;&nbsp;" +
                "<b>&bull;</b> You can score <b>Bonus</b> points. A timer counts down from <b>%d</b> seconds. " +
                "Every second saved earns <b>%d</b> point.<br/><br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> No bonus points are awarded if any of the letters are revealed using <b>HINTS</b>.",
                30, 2, 10,
                60, 1)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated leaves the menu empty, while the toolbar's home
        // button still reaches onOptionsItemSelected.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate. NavUtils opens the parent
        // activity declared for this screen, and returning true marks the event handled. Any other
        // item goes to the superclass.
        if (id == android.R.id.home) {
            AudioService.playFeedback();
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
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
