/*
 * Rebuilds the LinearLayout found by containerId into one square cell of cellSize pixels per
 * character of the given string, keeping the cells in views. The box is hidden while its children
 * are replaced and shown again at the end. Cell text is not set here.
 */
package au.com.elnenix.awords.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.elnenix.awords.app.R;

import java.util.ArrayList;

public class AwsControlBox {
	public int containerId;
	public Activity activity;
	public ArrayList views;
	public int cellSize;
	
	public final void populate(String controlChars) {
		LinearLayout controlBox = activity.findViewById(containerId);
		controlBox.removeAllViews();
		controlBox.setVisibility(View.GONE);
		// views must already be non-null on entry, since it is cleared before a fresh list
		// replaces it.
		views.clear();
		TextView txtView = null;
		LayoutInflater inflater = activity.getLayoutInflater();
		views = new ArrayList();
		controlBox = activity.findViewById(containerId);
		// An empty string leaves the box visible with no cells.
		for(int i=0; i<controlChars.length(); i++) {
			txtView = (TextView)inflater.inflate(R.layout.view_letter_cell, controlBox, false);
			txtView.setWidth(cellSize);
			txtView.setHeight(cellSize);
			views.add(txtView);
			controlBox.addView(txtView);
		}
		controlBox.setVisibility(View.VISIBLE);
	}
}
