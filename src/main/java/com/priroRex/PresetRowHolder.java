package com.priroRex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one preset row's views with its preset id and list position, kept in the row tag.
 */
final class PresetRowHolder {
	int presetId;
	int position;
	
	RelativeLayout container;
	TextView detailText;
	TextView nameText;
	TextView valueText;
	TextView timeText;
	ImageButton iconButton;
	CheckBox checkBox;
	View divider;
}
