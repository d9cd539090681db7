/*
 * Opens a tapped official road report in WebViewActivity, passing the report's article content as
 * the "content" extra and using the shared RoadReportActivity to start it.
 */
package com.welvitor.jct.roadReport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.util.http.resultobj.OfficialRoadReportInfo;
import com.welvitor.jct.webview.WebViewActivity;

class OfficialReportItemClickListener implements AdapterView.OnItemClickListener {
    final RoadReportActivity activity;

    OfficialReportItemClickListener(RoadReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View itemView,
                            int position, long id) {
        // The cast assumes the list's adapter holds OfficialRoadReportInfo items.
        OfficialRoadReportInfo info = (OfficialRoadReportInfo) view.getItemAtPosition(position);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("content", info.getatcContent());
        activity.startActivity(intent);
    }
}
