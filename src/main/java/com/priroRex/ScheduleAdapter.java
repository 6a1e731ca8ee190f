/*
 * Builds one list row per schedule entry for a list view, reusing inflated rows through a
 * ScheduleRowHolder kept as the row's tag. getView fills the holder's row, days and index,
 * attaches click, icon, checkbox and long-click listeners that receive this adapter and the
 * holder, and then calls bindSchedule. bindSchedule looks up the preset name in the "PrefPreset"
 * preferences, sets the icon and the time texts, and marks active days through highlightDays.
 * setDaysEnabled greys the day labels out together with the name and time texts.
 */
package com.priroRex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

final class ScheduleAdapter extends ArrayAdapter {
		// Keeps the current context
		Context context;
		// List items to deal with
		private List items;
		private final int layoutRes;
		/**
		 * The first seven ids are the Monday-to-Sunday labels read by highlightDays;
		 * setDaysEnabled walks all ten, so name, start and end texts are enabled or disabled along
		 * with the days.
		 */
		private int[] dayIds = new int[] {
				R.id.dMon,R.id.dTue,R.id.dWed,R.id.dThu,R.id.dFri,R.id.dSat,R.id.dSun,R.id.s_name,R.id.s_time,R.id.s_end
	    };
	    
		/** Constructor to initialize context and values */
		public ScheduleAdapter(Context c, List items) {
			super(c, R.layout.schedule_list, items);
			
			this.context = c;
			this.items = items;
			this.layoutRes = R.layout.schedule_list;
		}
		
		/**
		 * Picks the icon for a value: a non-negative value indexes ResourceIds.presetIcons, -1
		 * gives the silent icon and -2 the vibrate icon. Any other value, such as -3 or an index
		 * past the array's end (which is caught), keeps the default p_norm.
		 */
		private static int getIconResource(int value) {
			int val = R.drawable.p_norm;
			if (value >= 0) {
				try {
					val = ResourceIds.presetIcons[value];
				} catch (ArrayIndexOutOfBoundsException e) {}
			} else {
				if (!(value == -1)) {
					if (value == -2) { val = R.drawable.p_vib; }
				} else { val = R.drawable.p_silent; }
			}
			return val;
		}
		
		/**
		 * A mode below 10 picks one of ten day patterns; larger values are used directly as a
		 * seven-digit day code. For example, mode 7 becomes 7777711, so Monday to Friday are
		 * highlighted and the weekend is not.
		 */
		private void highlightDays(View v, int mode) {
			
			if (mode < 10) {
				int[] pattern = new int[] {
						7111111, 1711111, 1171111, 1117111, 1111711, 1111171, 1111117, 7777711, 1111177, 7777777
			    };
				// Each digit stands for a day from Monday on; a '7' marks an active day
		
				mode = pattern[mode];
			}
			
			for (int i=0;i<7;i++) {
				TextView d = (TextView) v.findViewById(dayIds[i]);
				// Digit i of the decimal form stands for day i, so a directly given code needs at
				// least seven digits for charAt to succeed.
				boolean state = (Integer.toString(mode).charAt(i) == '7');
				if (state) {
					d.setBackgroundColor(Color.GRAY);
					d.setTextColor(Color.BLACK);
				} else {
					d.setBackgroundColor(Color.BLACK);
					d.setTextColor(Color.GRAY);
				}
			}
		}
	    
	    /**
	     * Needs holder.row and holder.days set beforehand; getView assigns both before calling it.
	     */
	    private void bindSchedule(ScheduleRowHolder holder, ScheduleEntry sch) {
			// load preset name from prefs
	    	SharedPreferences presetPrefs = getContext().getSharedPreferences("PrefPreset", 0);
	    	String presetName = "";
	    	// A non-negative number names a saved preset slot; -1 to -3 map to ringer-mode names,
	    	// other values leave the name empty.
	    	if (sch.presetNumber >= 0) {
	    		// Preset names are stored under keys such as "P3_name"; a missing key yields an
	    		// empty name.
	    		presetName = presetPrefs.getString("P"+sch.presetNumber+"_name", "");
	    	} else {
	    		switch (sch.presetNumber) {
		    	case -1:
		    		presetName = getContext().getString(R.string.rm_silent);
		    		break;
		    	case -2:
		    		presetName = getContext().getString(R.string.rm_vib);
		    		break;
		    	case -3:
		    		presetName = getContext().getString(R.string.rm_norm);
		    		break;
		    	}
	    	}
	        
	        // Ringer-mode entries (negative presetNumber) take their icon from that number; saved
	        // presets use the entry's own icon index.
	        holder.iconButton.setImageResource(getIconResource(sch.presetNumber < 0 ? sch.presetNumber : sch.icon));
	        holder.presetNameText.setText(presetName);
	        holder.nameText.setText(sch.name);
	        holder.startTimeText.setText(sch.formatTime(true));
	        // The end time is shown with a leading "~ " to mark a range after the start time.
	        holder.endTimeText.setText("~ "+sch.formatTime(false));
	        
	        holder.checkBox.setChecked(sch.enabled);
	        // Uses the day code copied into the holder rather than reading sch again.
	        highlightDays(holder.row, holder.days);

	        // Times below 1200 count as morning.
	        boolean am = (sch.timeOn < 1200);
	        ((TextView) holder.row.findViewById(R.id.am)).setEnabled(am);
	        ((TextView) holder.row.findViewById(R.id.pm)).setEnabled(!am);
	        
	        // Runs last, so a disabled schedule greys out the days after their colours have been
	        // set.
	        setDaysEnabled(holder.row, sch.enabled);
		}
	    
	    public final void setDaysEnabled(View v, boolean state) {
	    	for (int i=0; i<dayIds.length;i++) {
	        	TextView d = (TextView) v.findViewById(dayIds[i]);
	        	d.setEnabled(state);
	        }
	    }
	    
		/**
		 * Inflates a new row only when there is no convertView to recycle; otherwise the holder
		 * comes back from the view's tag.
		 */
		public final View getView(int position, final View convertView, ViewGroup parent) {
			
			final ScheduleRowHolder holder;
			View divider;
			
			if (convertView == null){
				LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				divider = inflater.inflate(layoutRes, null);
				
				holder = new ScheduleRowHolder();
				
				holder.container = (RelativeLayout) divider.findViewById(R.id.view_schedule);
				holder.iconButton = (ImageButton) divider.findViewById(R.id.s_icon);
				holder.nameText = (TextView) divider.findViewById(R.id.s_name);
				holder.presetNameText = (TextView) divider.findViewById(R.id.s_pname);
				holder.startTimeText = (TextView) divider.findViewById(R.id.s_time);
				holder.endTimeText = (TextView) divider.findViewById(R.id.s_end);
				holder.checkBox = (CheckBox) divider.findViewById(R.id.s_check);
				
				// Storing the holder as the tag lets later calls skip the findViewById lookups.
				divider.setTag(holder);
			} else {
				divider = convertView;
				holder = (ScheduleRowHolder) convertView.getTag();
			}
			
			// Rows come from the list by position; a null entry leaves the row as it is and
			// returns it unchanged.
			final ScheduleEntry sch = (ScheduleEntry) items.get(position);
			
			if (sch != null) {
				
				// Row, days and index are reset on every call because a recycled row may have
				// shown a different entry, and the listeners read these holder fields.
				holder.row = divider;
				holder.days = sch.days;
				holder.scheduleIndex = position;
				
				// New listeners replace the previous ones each time the row is bound, all sharing
				// this adapter and holder.
				holder.container.setOnClickListener(new ScheduleEditClickListener(this, holder));
				holder.iconButton.setOnClickListener(new PresetOpenClickListener(this, holder));
				holder.checkBox.setOnClickListener(new ScheduleCheckedChangeListener(this, holder));				
				
				bindSchedule(holder, sch);
				
				holder.container.setOnLongClickListener(new ScheduleLongClickListener(this, holder));
		
				bindSchedule(holder, sch);
			}
			return divider;
		}
}
