/*
 * Reacts to edits in either address field of TransferQueryFragment, using focus to tell which
 * field changed. Clearing a field swaps the suggestion list back to history, drops that field's
 * coordinate tag and marks the field empty. Typing starts a POI city search for the text, in
 * currentCity or a hard-coded default city when none is known, and flips the field's empty flag
 * and icon.
 */
package com.welvitor.jct.bus;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvitor.jct.R;

class InputTextWatcher implements TextWatcher {
	final TransferQueryFragment transferQuery;

	InputTextWatcher(TransferQueryFragment transferquery) {
		super();
		this.transferQuery = transferquery;
	}

	public void afterTextChanged(Editable editable) {
		// Emptiness is checked after the edit, so deleting the last character lands here;
		// selectedCity is reset whichever field changed.
		if (editable.length() == 0) {
			transferQuery.inputList.setAdapter(transferQuery.historyAdapter);
			transferQuery.inputList
					.setOnItemClickListener(transferQuery.historyClickListener);
			if (transferQuery.startEdit.isFocused()) {
				transferQuery.startIcon
						.setBackgroundResource(R.drawable.icon_bus_009);
				transferQuery.startEdit.setTag(null);
				transferQuery.startEmpty = true;
			}
			if (transferQuery.endEdit.isFocused()) {
				transferQuery.endIcon
						.setBackgroundResource(R.drawable.icon_bus_009);
				transferQuery.endEdit.setTag(null);
				transferQuery.endEmpty = true;
			}
			transferQuery.selectedCity = null;
		} else {
			if (transferQuery.currentCity == null
					|| transferQuery.currentCity.length() == 0) {
				if (transferQuery.poiSearch != null) {
					transferQuery.poiSearch
							.searchInCity(transferQuery.cityOption.city(
									"泸州市").keyword(editable.toString()));
				}
			} else {
				if (transferQuery.poiSearch != null) {
					transferQuery.poiSearch
							.searchInCity(transferQuery.cityOption
									.city(transferQuery.currentCity).keyword(
											editable.toString()));
				}
			}
			// The empty flag makes the icon switch happen once, on the transition from empty, not
			// on every keystroke.
			if (transferQuery.startEdit.isFocused()
					&& transferQuery.startEmpty) {
				transferQuery.startIcon
						.setBackgroundResource(R.drawable.icon_bus_008);
				transferQuery.startEmpty = false;
			}
			if (transferQuery.endEdit.isFocused() && transferQuery.endEmpty) {
				transferQuery.endIcon
						.setBackgroundResource(R.drawable.icon_bus_008);
				transferQuery.endEmpty = false;
			}
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
