/*
 * Holds the icon view and text label for one list row.
 */
package com.priroRex;

import android.widget.ImageView;
import android.widget.TextView;

final class IconRowHolder
{
	ImageView icon;
	TextView label;
}
