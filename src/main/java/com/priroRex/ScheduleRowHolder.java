package com.priroRex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one schedule row's views with its schedule index and day mask, kept in the row tag.
 */
final class ScheduleRowHolder {
	int scheduleIndex;
	int days;
	
	RelativeLayout container;
	TextView startTimeText;
	TextView nameText;
	TextView endTimeText;
	TextView presetNameText;
	ImageButton iconButton;
	CheckBox checkBox;
	View row;
}
