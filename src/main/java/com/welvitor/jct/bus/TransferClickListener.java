/*
 * Routes clicks on the transfer query screen by view id. app_left_textview finishes the host
 * activity, and the exchange button swaps start and end. Tapping an address row either opens the
 * place drop-down or clears that field, and search validates both fields before calling
 * startRoutePlan. Each field's text and LatLng tag move together, and the fragment's startEmpty
 * and endEmpty flags and icons are kept in step with the text. Around programmatic setText calls
 * the shared inputWatcher is removed from both fields and re-added afterwards.
 */
package com.welvitor.jct.bus;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;


class TransferClickListener implements View.OnClickListener {
	final TransferQueryFragment transferQuery;

	TransferClickListener(TransferQueryFragment transferquery) {
		super();
		this.transferQuery = transferquery;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_left_textview:
			transferQuery.getActivity().finish();
			break;
		// Detaching the watcher first matters: with it attached, clearing a field below would run
		// InputTextWatcher's empty branch, and setting text would start a POI search for the
		// swapped text.
		case R.id.exchangeBtn:
			// 起点终点内容交换
			transferQuery.startEdit
					.removeTextChangedListener(transferQuery.inputWatcher);
			transferQuery.endEdit
					.removeTextChangedListener(transferQuery.inputWatcher);
			// 起点终点都不为空
			if (transferQuery.startEdit.length() != 0
					&& transferQuery.endEdit.length() != 0) {
				// Both fields filled: text and tag are swapped through temporaries, so each field
				// keeps its resolved coordinate. Example: start "A" with tag P and end "B" with
				// tag Q become start "B"/Q and end "A"/P.
				String temp = transferQuery.startEdit.getText().toString();
				LatLng temp2 = (LatLng) transferQuery.startEdit.getTag();
				transferQuery.startEdit.setText(transferQuery.endEdit.getText()
						.toString());
				transferQuery.startEdit
						.setTag(transferQuery.endEdit.getTag());
				transferQuery.endEdit.setText(temp);
				transferQuery.endEdit.setTag(temp2);
				// 交换后光标处理
				if (transferQuery.startEdit.hasFocus()) {
					transferQuery.startEdit.setSelection(transferQuery.startEdit
							.length());
				} else if (transferQuery.endEdit.hasFocus()) {
					transferQuery.endEdit.setSelection(transferQuery.endEdit
							.length());
				}
			}
			// 起点不空，终点为空
			else if (transferQuery.startEdit.length() != 0
					&& transferQuery.endEdit.length() == 0) {
				// Only start filled: its text and tag move to end, start is reset to its hint and
				// empty icon, and start takes focus for a new entry.
				transferQuery.endEdit.setText(transferQuery.startEdit.getText()
						.toString());
				transferQuery.endEdit.setTag(transferQuery.startEdit.getTag());
				transferQuery.endIcon
						.setBackgroundResource(R.drawable.icon_bus_008);
				transferQuery.endEmpty = false;
				// 起点后置为空
				transferQuery.startEdit.setText(null);
				transferQuery.startEdit.setTag(null);
				transferQuery.startEdit.setHint(transferQuery
						.getString(R.string.input_start));
				transferQuery.startIcon
						.setBackgroundResource(R.drawable.icon_bus_009);
				transferQuery.startEmpty = true;
				transferQuery.startEdit.requestFocus();

			}
			// 起点为空，终点不空
			else if (transferQuery.startEdit.length() == 0
					&& transferQuery.endEdit.length() != 0) {
				// Mirror case: end's text and tag move to start, and end is cleared and focused.
				transferQuery.startEdit.setText(transferQuery.endEdit.getText()
						.toString());
				transferQuery.startEdit
						.setTag(transferQuery.endEdit.getTag());
				transferQuery.startIcon
						.setBackgroundResource(R.drawable.icon_bus_008);
				transferQuery.startEmpty = false;
				// 终点后置为空
				transferQuery.endEdit.setText(null);
				transferQuery.endEdit.setTag(null);
				transferQuery.endEdit.setHint(transferQuery
						.getString(R.string.input_end));
				transferQuery.endIcon
						.setBackgroundResource(R.drawable.icon_bus_009);
				transferQuery.endEmpty = true;
				transferQuery.endEdit.requestFocus();
			}
			// 起点终点都为空
			else if (transferQuery.startEdit.length() == 0
					&& transferQuery.endEdit.length() == 0) {
				// 起点获得焦点
				if (transferQuery.startEdit.hasFocus()) {
					// 给终点获得焦点
					transferQuery.endEdit.requestFocus();
				} else if (transferQuery.endEdit.hasFocus()) {
					// 给起点获得焦点
					transferQuery.startEdit.requestFocus();
				}
			}
			// Re-attached on every exchange path, including the both-empty one where no text
			// changed.
			transferQuery.startEdit
					.addTextChangedListener(transferQuery.inputWatcher);
			transferQuery.endEdit
					.addTextChangedListener(transferQuery.inputWatcher);
			break;
		case R.id.start_address_relativelayout:
			// 起点获得焦点
			transferQuery.startEdit.requestFocus();
			// An empty start opens the place drop-down aligned to its row; a filled one is cleared
			// instead, so the same row acts as picker or clear button depending on startEmpty.
			if (transferQuery.startEmpty) {
				transferQuery.showDropDown(transferQuery.startBackLayout);
			} else {
				// 点击清空,文、坐标、城市置为空
				transferQuery.startEdit
						.removeTextChangedListener(transferQuery.inputWatcher);
				transferQuery.endEdit
						.removeTextChangedListener(transferQuery.inputWatcher);
				transferQuery.startEdit.setText(null);
				transferQuery.startEdit.setTag(null);
				transferQuery.selectedCity = null;
				transferQuery.startEdit.setHint(transferQuery
						.getString(R.string.input_start));
				transferQuery.startEmpty = true;
				transferQuery.startIcon
						.setBackgroundResource(R.drawable.icon_bus_009);
				transferQuery.startEdit
						.addTextChangedListener(transferQuery.inputWatcher);
				transferQuery.endEdit
						.addTextChangedListener(transferQuery.inputWatcher);
			}
			break;
		case R.id.end_address_relativelayout:
			// 终点获得焦点
			transferQuery.endEdit.requestFocus();
			// Same picker-or-clear choice for the end field, with the drop-down aligned to
			// endBackLayout.
			if (transferQuery.endEmpty) {
				transferQuery.showDropDown(transferQuery.endBackLayout);
			} else {
				// 点击清空,文、坐标、城市置为空
				transferQuery.startEdit
						.removeTextChangedListener(transferQuery.inputWatcher);
				transferQuery.endEdit
						.removeTextChangedListener(transferQuery.inputWatcher);
				transferQuery.endEdit.setText(null);
				transferQuery.endEdit.setTag(null);
				transferQuery.selectedCity = null;
				transferQuery.endEdit.setHint(transferQuery
						.getString(R.string.input_end));
				transferQuery.endEmpty = true;
				transferQuery.endIcon
						.setBackgroundResource(R.drawable.icon_bus_009);
				transferQuery.startEdit
						.addTextChangedListener(transferQuery.inputWatcher);
				transferQuery.endEdit
						.addTextChangedListener(transferQuery.inputWatcher);
			}

			break;
		case R.id.searchBtn:
			// Validation order is empty start, empty end, then identical texts compared ignoring
			// case; each failure shows its own alert and stops the search.
			if (transferQuery.startEdit.length() == 0) {
				DialogUtil.showAlertDialog(
						transferQuery.getActivity(),
						transferQuery.getString(R.string.title2),
						transferQuery.getString(R.string.err_msg1),
						transferQuery.getString(R.string.sure));
				break;
			}
			if (transferQuery.endEdit.length() == 0) {
				DialogUtil.showAlertDialog(
						transferQuery.getActivity(),
						transferQuery.getString(R.string.title2),
						transferQuery.getString(R.string.err_msg2),
						transferQuery.getString(R.string.sure));
				break;
			}
			if (transferQuery.startEdit.getText().toString()
					.equalsIgnoreCase(transferQuery.endEdit.getText().toString())) {
				DialogUtil.showAlertDialog(
						transferQuery.getActivity(),
						transferQuery.getString(R.string.title2),
						transferQuery.getString(R.string.err_msg3),
						transferQuery.getString(R.string.sure));
				break;
			}
			// 如果点击搜索时既没从输入提示列表选择更没有下拉列表操作 进行相应处理
			// 如果起点输入框无坐标进行搜索 起点结果列表不为空取第1个
			if (transferQuery.startEdit.getTag() == null) {
				// A field typed without picking a suggestion has no tag. In that case the first
				// POI result from its latest search supplies both name and point, and with no
				// results the search stops.
				if (transferQuery.startResults.size() == 0) {
					DialogUtil.showAlertDialog(
							transferQuery.getActivity(),
							transferQuery.getString(R.string.title2),
							transferQuery.getString(R.string.z_search_failed),
							transferQuery.getString(R.string.sure));
					break;
				}
				// 起点第一个最佳匹配结果
				else {
					transferQuery.startEdit
							.setTag((LatLng) transferQuery.startResults
									.get(0).get("pt"));
					transferQuery.startEdit
							.setText(transferQuery.startResults
									.get(0).get("key").toString());
					// Clearing means the first result is used only once; if the tag is lost again,
					// another POI search must refill the list.
					transferQuery.startResults.clear();
				}
			}
			// 如果终点输入框无坐标进行搜索 终点结果列表不为空取第1个
			if (transferQuery.endEdit.getTag() == null) {
				// If the start was resolved but the end cannot be, the start keeps its newly set
				// tag and text when the alert stops the search.
				if (transferQuery.endResults.size() == 0) {
					DialogUtil.showAlertDialog(
							transferQuery.getActivity(),
							transferQuery.getString(R.string.title2),
							transferQuery.getString(R.string.z_search_failed),
							transferQuery.getString(R.string.sure));
					break;
				}
				// 终点第一个最佳匹配结果
				else {
					transferQuery.endEdit
							.setTag((LatLng) transferQuery.endResults
									.get(0).get("pt"));
					transferQuery.endEdit
							.setText(transferQuery.endResults
									.get(0).get("key").toString());
					transferQuery.endResults.clear();
				}
			}
			// The list is reset to history before leaving, so on return it shows history rather
			// than the earlier suggestions.
			transferQuery.inputList.setAdapter(transferQuery.historyAdapter);
			transferQuery.inputList
					.setOnItemClickListener(transferQuery.historyClickListener);
			// 点开始搜索跳转到公交换乘路径规划入口页
			transferQuery.startRoutePlan();
			break;
		}
	}
}
