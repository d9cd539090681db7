/*
 * Watches the search field. Non-empty text shows the clear button and, while firstLoad is true,
 * runs a search on every change. Empty text hides the button and puts the activity back into
 * select mode. Only afterTextChanged does any work.
 */
package com.welvitor.jct.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final MapCommonActivity activity;

	SearchTextWatcher(MapCommonActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		if (s.length() != 0) {
			// Visibility is changed only when it differs, so typing each character does not reset
			// it.
			if (activity.clearButton.getVisibility() != View.VISIBLE)
				activity.clearButton.setVisibility(View.VISIBLE);
			// Once firstLoad is false, typing no longer searches by itself.
			if (activity.firstLoad)
				activity.searchPoi();
		} else {
			activity.clearButton.setVisibility(View.GONE);
			activity.setSelectMode(true);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
