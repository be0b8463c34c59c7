/*
 * Shows saved scores in a table, filtered by the game length chosen in a spinner. On each resume,
 * onPostResume reads the serialized score string from settings, parses it with ScoreService and
 * groups the scores by CountType into sorted sets in scoresByType. It then selects the first
 * spinner entry and draws the SHORT table. Later spinner choices go through ScoreTypeListener,
 * which maps the item text back to a CountType and calls showScoresFor. That method rebuilds the
 * table from scratch, or shows the no-scores message instead.
 */
package au.com.elnenix.awords.app;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.ScoreService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class ScoresActivity extends BaseActivity {

    /**
     * Spinner position selected on every resume; position 0 is SHORT in the adapter order set in
     * onCreate.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created empty in onCreate, filled in onPostResume and read by showScoresFor; a type with no
     * scores has no entry.
     */
    public EnumMap<CountType, Set<Score>> scoresByType;

    /**
     * Inflates one cell and renders htmlStr as HTML. A textColor of -1 keeps the layout's own
     * colour; any other value is treated as a colour resource id.
     */
    public final TextView createCell(final String htmlStr, final int textColor) {
        final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_table_cell, null);
        textView.setText(Html.fromHtml(htmlStr));
        if(textColor != -1)
            textView.setTextColor(AcrossApplication.instance.getResources().getColor(textColor));
        return textView;
    }

    public final void showScoresFor(final CountType countType) {
        final TableLayout tableLayout = findViewById(R.id.table_layout_scores);
        tableLayout.removeAllViews();
        // get returns null for a type that never had a score, so null and empty sets both take the
        // no-scores branch.
        final Set<Score> setOfScores = scoresByType.get(countType);
        if(setOfScores != null && setOfScores.size() > 0) {
            findViewById(R.id.group_scores_data).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_view_no_scores).setVisibility(View.GONE);
            tableLayout.addView(getLayoutInflater().inflate(R.layout.view_table_row_header, null));
            tableLayout.addView(getLayoutInflater().inflate(R.layout.divider_with_margin,null));
            // The copy keeps the TreeSet's sort order and allows indexing, so the row labels #1,
            // #2 and so on follow that order.
            final ArrayList<Score> listOfScores = new ArrayList<>(setOfScores);
            final int scoreCount = listOfScores.size();
            for(int i = 0; i < scoreCount; i++) {
                final Score score = listOfScores.get(i);
                final DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yy HH:mm");
                dateFormat.setTimeZone(TimeZone.getDefault());
                // The elapsed time is a duration rather than a moment, so it is formatted in GMT
                // to keep the zone offset from shifting it: 95000 ms shows as 00:01:35. A duration
                // of 24 hours or more wraps around to 00 hours.
                final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                final TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
                tableRow.addView(createCell("#" + (i + 1), -1));
                // Keeps the first letter and lower-cases the rest, so a constant named XYZ shows
                // as Xyz.
                final String type = score.gameType.name();
                tableRow.addView(createCell("<b>" + type.charAt(0) + type.substring(1).toLowerCase() + "</b>", R.color.green));
                tableRow.addView(createCell("" + dateFormat.format(new Date(score.timestamp)), -1));
                // This column shows the sum score.solved + score.penalties; penalties alone get
                // their own column at the end of the row.
                tableRow.addView(createCell(String.format(Locale.ENGLISH, "<b>%d</b>", score.solved + score.penalties), R.color.green));
                tableRow.addView(createCell("" + timeFormat.format(new Date(score.elapsedMillis)), -1));
                tableRow.addView(createCell(String.format(Locale.ENGLISH, "<b>%d</b>", score.penalties), R.color.green));
                tableLayout.addView(tableRow);
            }
        } else {
            findViewById(R.id.group_scores_data).setVisibility(View.GONE);
            findViewById(R.id.txt_view_no_scores).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoresByType = new EnumMap<>(CountType.class);
        setContentView(R.layout.activity_scores);
        UiHelper.initToolbar(this);
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        UiHelper.initScreen(this);
        // The items are the exact enum constant names, because ScoreTypeListener turns the
        // selected text back into a CountType with valueOf.
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.view_spinner_item, new String[] {
                CountType.SHORT.name(), CountType.LONG.name(), CountType.MARATHON.name()});
        spinnerAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item);
        ((Spinner)findViewById(R.id.spinner_score_type)).setAdapter(spinnerAdapter);
        ((Spinner)findViewById(R.id.spinner_score_type)).setOnItemSelectedListener(new ScoreTypeListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AudioService.playFeedback();
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // 1. Register scores
        final String scoreData = SettingsService.getStringSetting("pref_score_data");
        // A null or empty setting means nothing has been saved, and the existing sets are left as
        // they are.
        if(scoreData != null && scoreData.length() > 0) {
            final ArrayList<Score> listOfScores = ScoreService.parseScores(scoreData);
            for (Score score : listOfScores) {
                // A set is created the first time a type appears. A TreeSet sorts by Score's
                // ordering and ignores any score that compares equal to one already present.
                Set<Score> setOfScores = scoresByType.get(score.countType);
                if (setOfScores == null) {
                    setOfScores = new TreeSet<>();
                    scoresByType.put(score.countType, setOfScores);
                }
                setOfScores.add(score);
            }
        }
        // 2. Show the scores of the first type
        ((Spinner)findViewById(R.id.spinner_score_type)).setSelection(DEFAULT_INDEX);
        // Drawing the SHORT table directly shows it at once instead of waiting for the spinner to
        // report the selection.
        showScoresFor(CountType.SHORT);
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
     * Keeps the activity so that each selection can redraw its table.
     */
    static class ScoreTypeListener implements AdapterView.OnItemSelectedListener {
        public final ScoresActivity activity;

        public ScoreTypeListener(ScoresActivity scoresActivity) {
            activity = scoresActivity;
        }

        @Override
        public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
            // valueOf throws IllegalArgumentException unless the text matches a constant name
            // exactly.
            String item = String.valueOf(adapterView.getItemAtPosition(position));
            activity.showScoresFor(CountType.valueOf(item));
        }

        @Override
        public final void onNothingSelected(AdapterView adapterView) {
        }
    }
}
