/*
 * Keeps the floating letter overlay in step with the city list's scroll position, reading sort
 * keys from allCities by row index.
 */
package com.welvitor.jct.citylist;

import android.view.View;
import android.widget.AbsListView;

class ScrollAlphaListener implements AbsListView.OnScrollListener {

    final CityList activity;

    ScrollAlphaListener(CityList cityList) {
        activity = cityList;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String indexSortKey = activity.allCities.get(firstVisibleItem).getSortKey();
        String previewStr;
        previewStr = (firstVisibleItem) - 1 >= 0 ? activity.allCities.get(firstVisibleItem - 1).getSortKey() : " ";
        // At the first row of a group the overlay shows that group's header and remembers the row
        // in currentAlphaIndex.
        if (!previewStr.equals(indexSortKey)) {
            activity.alphaOverlay.setVisibility(View.VISIBLE);
            if ("热".equals(indexSortKey)) {
                activity.alphaOverlay.setText("热门城市");
            } else {
                if ("历".equals(indexSortKey)) {
                    activity.alphaOverlay.setText("历史选择");
                } else {
                    activity.alphaOverlay.setText(indexSortKey);
                }
            }
            activity.currentAlphaIndex = firstVisibleItem;
        } else {
            // Inside a group while scrolling back above the remembered row (remembered 10, now 9),
            // the overlay takes the previous row's key, which here equals this row's group.
            if (activity.currentAlphaIndex > firstVisibleItem) {
                if ("热".equals(previewStr)) {
                    activity.alphaOverlay.setText("热门城市");
                } else {
                    if ("历".equals(previewStr)) {
                        activity.alphaOverlay.setText("历史选择");
                    } else {
                        activity.alphaOverlay.setText(previewStr);
                    }
                }
            }
        }
    }
}
