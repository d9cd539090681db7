/*
 * Supplies TabHost tab content: each call builds a new empty View on the stored Context, whatever
 * the tag.
 */
package com.welvitor.jct.config;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class TabViewFactory implements TabHost.TabContentFactory {
	
	private Context context;
	public TabViewFactory(Context context) {
        this.context = context;
    }
	@Override
	public View createTabContent(String tag) {
		View view=new View(context);
		
		return view;
	}

}
