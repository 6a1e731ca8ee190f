/*
 * Holds one schedule slot and renders its start or end time, stored as an HHMM integer, as an h:mm
 * string for display.
 */
package com.priroRex;

final class ScheduleEntry {
	int presetNumber;
	int icon;
	
	boolean enabled;
	
	int days;
	int timeOn;
	private int timeOff;
	String name;
	
	public ScheduleEntry(String name, int presetNumber, int icon, int days, int timeOn, int timeOff, boolean enabled) {
		this.presetNumber = presetNumber;
		this.icon = icon;
		this.name = name;
		this.timeOn = timeOn;
		this.days = days;
		this.timeOff = timeOff;
		this.enabled = enabled;
	}
	
	// Times are stored as HHMM; hours above 12 are shown in 12-hour form
	private int hourPart(boolean timeUp) {
		int time;
		
		if (timeUp) {
			time = (int) Math.floor(timeOn / 100);
		} else {
			time = (int) Math.floor(timeOff / 100);
		}
		
		if (time > 12) {
			return time - 12;
		} else {
			return time;
		}
	}
	
	private int minutePart(boolean timeUp) {
		int time;
		
		if (timeUp) {
			time = timeOn;
		} else {
			time = timeOff;
		}
		
		// Subtracting the hundreds leaves only the minutes, so 1345 gives 45.
		time = time - ((int) Math.floor(time / 100) * 100);
		return time;
	}
	
	public final String formatTime(boolean timeUp) {
		String prefix = "";
		// The result is an empty string when hourPart exceeds 25, which after the 12-hour shift
		// needs a stored hour of 38 or more.
		if (hourPart(timeUp) > 25) {
			return "";
		}else{
		
			if (minutePart(timeUp) < 10) {
				prefix = "0";
			}
		
		// For example, 905 gives 9:05 and 1530 gives 3:30.
		return hourPart(timeUp) + ":" + prefix + minutePart(timeUp);
		}
	}
}
