/*
 * Item-click handler for a list whose items are maps. An item with a non-null "pt" value goes to
 * callback.onSuccess. Otherwise the user sees the no-location message, the MapPopupHelper reloads
 * the list and callback.onFailure receives the item.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;

import java.util.Map;

/**
 * 出行位置选择悬浮窗的列表项点击：位置可用时回调onSuccess，否则提示并回调onFailure
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final MapPopupHelper helper;
	final Context context;
	final ResultCallback callback;

	PopupItemClickListener(MapPopupHelper helper, Context context, ResultCallback callback) {
		this.helper = helper;
		this.context = context;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every adapter item must be a Map; any other type throws ClassCastException here.
		Map<String, Object> item = (Map<String, Object>) parent.getItemAtPosition(position);
		if (item.get("pt") == null) {
			// 位置未获取到或未设置，重新加载列表
			DialogUtil.showMessage(context, context.getString(R.string.no_location_tip));
			helper.refresh();
			callback.onFailure(item);
		} else {
			callback.onSuccess(item);
		}
	}
}
