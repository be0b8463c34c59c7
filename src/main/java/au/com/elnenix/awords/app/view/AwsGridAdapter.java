/*
 * Adapts a list of strings to grid cells built from the key layout, showing each string in the
 * cell's key_text view. Item ids are simply positions. Empty strings are reported as disabled, so
 * those cells can't be selected. Recycled views are reused, with only their text reset.
 */
package au.com.elnenix.awords.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import au.com.elnenix.awords.app.R;

public class AwsGridAdapter extends BaseAdapter {
	public ArrayList items;
	public Activity activity;
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final boolean isEnabled(int i) {
		// Every item must be a String: another type throws ClassCastException here and in getView.
		// Only "" counts as disabled.
		String str = (String)items.get(i);
		return !str.equals("");
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		String s = (String)items.get(position);
		LinearLayout linearLayout = null;
		if (convertView == null) {
			// first time create the views

			// this is a new view
			LayoutInflater inflater = activity.getLayoutInflater();
			linearLayout = (LinearLayout)inflater.inflate(R.layout.view_key, parent, false);
			
		} else {
			// A recycled cell keeps its old layout, and only its text is overwritten below.
			linearLayout = (LinearLayout)convertView;
		}
		TextView txtView = linearLayout.findViewById(R.id.key_text);
		txtView.setText(s);
		return linearLayout;
	}
}
