/*
 * Toggles one app row between "not added" and "added" when the row is clicked. It reads the row's
 * tag, swaps the icon and the comment's colour and text, then writes the new state into the
 * matching record so the adapter shows the same state when it next binds the row.
 */
package com.welvitor.jct.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.entity.EightFieldRecord;

class AddAppClickListener implements View.OnClickListener {

    final AppListAdapter adapter;

    AddAppClickListener(AppListAdapter appListAdapter) {
        adapter = appListAdapter;
    }

    public void onClick(View v) {
        AppListAdapter.AppItemTag tag = (AppListAdapter.AppItemTag) v.getTag();
        // Any nonzero state counts as added, so a click on an added row resets it to 0 and a click
        // on any other row sets 255.
        if (tag.addState != 0) {
            v.findViewById(R.id.app_list_item_imgView).setBackgroundResource(R.drawable.icon_function_addfunction);
            tag.addState = 0;
            TextView itemcomment = (TextView) v.findViewById(R.id.app_list_item_comments);
            itemcomment.setTextColor(Color.BLUE);
            itemcomment.setText(adapter.context.getString(R.string.add_app));
        } else {
            v.findViewById(R.id.app_list_item_imgView).setBackgroundResource(R.drawable.icon_master_0003);
            tag.addState = 255;
            TextView itemcomment = (TextView) v.findViewById(R.id.app_list_item_comments);
            itemcomment.setTextColor(Color.GRAY);
            itemcomment.setText(adapter.context.getString(R.string.already_add_app));
        }
        EightFieldRecord r = adapter.apps.get(tag.position);
        // Stored as text, for example "255", because the adapter reads the seventh field back with
        // Integer.parseInt.
        r.setSeventh(tag.addState + "");// 保存添加状态
        v.setTag(tag);
    }
}
