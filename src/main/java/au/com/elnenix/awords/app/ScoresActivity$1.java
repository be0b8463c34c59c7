package au.com.elnenix.awords.app;

import android.view.View;
import android.widget.AdapterView;

import au.com.elnenix.awords.app.model.CountType;

/**
 * Spinner listener that shows the table for the chosen CountType.
 */
class ScoresActivity$1 implements AdapterView.OnItemSelectedListener {
    public final ScoresActivity activity;

    public ScoresActivity$1(ScoresActivity scoresActivity) {
        activity = scoresActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        String item = String.valueOf(adapterView.getItemAtPosition(position));
        // valueOf throws IllegalArgumentException if the item is not an exact CountType name.
        activity.showScoresFor(CountType.valueOf(item));
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
