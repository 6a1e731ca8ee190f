/*
 * Binds each list row to a label from the supplied items and an icon whose drawable name sits at
 * the same position in a string-array resource. Rows are inflated from the custom_list layout only
 * when no recycled row is passed in. Each row's views are cached in an IconRowHolder kept as the
 * row tag.
 */
package com.priroRex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class IconListAdapter extends ArrayAdapter {
    private Context context;
    
    private final int layoutId = R.layout.custom_list;
    private List items;
    private List iconNames;
    
    public IconListAdapter(Context context, List items, int arrayId) {
        super(context, R.layout.custom_list, items);
        this.context = context;
        this.items = items;
        // Icon names are matched to items by position, so the array needs at least as many entries
        // as there are items.
        this.iconNames = new ArrayList(Arrays.asList(this.context.getResources().getStringArray(arrayId)));
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
    
        View row = convertView;
        IconRowHolder iconRowHolder = null;
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutId, null);
            
            iconRowHolder = new IconRowHolder();
            iconRowHolder.icon = (ImageView) row.findViewById(R.id.list_icon);
            iconRowHolder.label = (TextView) row.findViewById(R.id.list_text);
            row.setTag(iconRowHolder);
       	}
        else {
            iconRowHolder =  (IconRowHolder) row.getTag();
        }
    	
        String item = (String) items.get(position);
       	if (item != null) {
    		String rowDrawable = (String) iconNames.get(position);
    		// getIdentifier looks the name up among drawables in this app's package and yields 0
    		// when nothing matches.
    		int id = context.getResources().getIdentifier(rowDrawable, "drawable", context.getPackageName());
            iconRowHolder.icon.setImageResource(id);
        	iconRowHolder.label.setText(item);
    	}
    	return row;              
    }

}
