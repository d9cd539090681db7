/*
 * AutoCompleteTextView that suggests earlier search strings of one history kind. setDataType()
 * stores the kind and calls refreshHistory(), which loads that kind's list through the
 * DatabaseManager singleton and installs a new HistoryAdapter over it. The adapter's filter picks
 * matching entries and appends the clear-history entry to any non-empty result.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.welvitor.jct.R;
import com.welvitor.jct.util.database.DatabaseManager;

import java.util.ArrayList;

/**
 * 类名：MyAutoCompleteTextView 功能：按数据类型提示搜索历史记录的输入框
 */
public class MyAutoCompleteTextView extends AutoCompleteTextView {

	/** 停车场搜索历史 */
	private static final String TYPE_PARKING = "PARKING";
	/** 便民服务搜索历史 */
	private static final String TYPE_CONVENIENCE = "CONVENIENCE";
	/** 清除历史记录项 */
	private static final String CLEAR_HISTORY = "清除历史";

	/**
	 * Null until setDataType runs; any value other than the two type constants gives an empty
	 * history.
	 */
	private String dataType;

	public MyAutoCompleteTextView(Context context) {
		super(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置历史记录的数据类型并导入历史记录
	 * @param dataType PARKING 停车场，CONVENIENCE 便民服务
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
		refreshHistory();
	}

	/**
	 * 重新导入历史记录
	 */
	public void refreshHistory() {
		ArrayList<String> history = null;
		if (TYPE_PARKING.equals(dataType)) {
			history = DatabaseManager.getInstance().getParkingHistoryDao().loadParkingHistory();
		} else if (TYPE_CONVENIENCE.equals(dataType)) {
			history = DatabaseManager.getInstance().getConvenienceHistoryDao().loadAll();
		}
		// Covers an unknown type and a DAO returning null, so the adapter is never given a null
		// list.
		if (history == null) {
			history = new ArrayList<String>();
		}
		setAdapter(new HistoryAdapter(getContext(), history));
	}

	/**
	 * 历史记录适配器：显示包含输入文字的历史记录，末尾为“清除历史”
	 */
	class HistoryAdapter extends ArrayAdapter<String> {
		private ArrayList<String> history;

		HistoryAdapter(Context context, ArrayList<String> history) {
			// The adapter's own list starts empty and is filled only when the filter publishes;
			// the full history is kept separately as the filter's source.
			super(context, R.layout.autocompletetextview_down, new ArrayList<String>());
			this.history = history;
		}

		@Override
		public Filter getFilter() {
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					ArrayList<String> items = new ArrayList<String>();
					for (String key : history) {
						// A null constraint keeps every entry; otherwise it is a plain substring
						// match, e.g. typing "ab" keeps "cabin" and drops "acb".
						if (constraint == null || key.contains(constraint)) {
							items.add(key);
						}
					}
					// Added only when something matched, so a query with no matches shows no
					// entries at all.
					if (items.size() > 0) {
						items.add(CLEAR_HISTORY);
					}
					FilterResults results = new FilterResults();
					results.values = items;
					results.count = items.size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Change notifications are paused while clearing and adding, so observers see
					// a single update at notifyDataSetChanged.
					setNotifyOnChange(false);
					clear();
					addAll((ArrayList<String>) results.values);
					notifyDataSetChanged();
				}
			};
		}
	}
}
