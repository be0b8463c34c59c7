package au.com.elnenix.awords.app.util;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import au.com.elnenix.awords.app.R;

/**
 * Screen set-up and view styling shared by the activities.
 */
public class UiHelper {
	public static Typeface typeface;

	/**
	 * Makes the app's typeface once.
	 */
	public static void init() {
		if (typeface == null) {
			typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
		}
	}

	/**
	 * The screen's toolbar becomes its action bar.
	 */
	public static void initToolbar(Activity activity) {
		activity.setActionBar((Toolbar) activity.findViewById(R.id.toolbar));
	}

	/**
	 * Puts the app's typeface on every text of the screen, keeping each text's style.
	 */
	public static void initScreen(Activity activity) {
		setTypeface(activity.findViewById(android.R.id.content));
	}

	private static void setTypeface(View view) {
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			Typeface current = textView.getTypeface();
			textView.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setTypeface(group.getChildAt(i));
			}
		}
	}

	public static void applyColor(View view, int colorId) {
		view.setBackgroundColor(view.getContext().getColor(colorId));
	}

	/**
	 * The view shows the colour while pressed and its own background otherwise.
	 */
	public static void setPressedColor(View view, int colorId) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(view.getContext().getColor(colorId)));
		states.addState(new int[0], view.getBackground());
		view.setBackground(states);
	}

	/**
	 * Rounds the view's corners by the dimension's radius.
	 */
	public static void styleButton(View view, int radiusId) {
		final float radius = view.getResources().getDimension(radiusId);
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View v, Outline outline) {
				outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
			}
		});
		view.setClipToOutline(true);
	}

	public static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Sets the layout weights of two views of a LinearLayout.
	 */
	public static void setWeights(Activity activity, int firstId, int secondId, int firstWeight, int secondWeight) {
		setWeight(activity.findViewById(firstId), firstWeight);
		setWeight(activity.findViewById(secondId), secondWeight);
	}

	private static void setWeight(View view, int weight) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.weight = weight;
		view.setLayoutParams(params);
	}
}
