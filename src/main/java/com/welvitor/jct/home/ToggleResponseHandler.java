/*
 * Handles the server reply to a collection request made for one strip item. On a "true" success
 * string the owner removes that item's view; any other value shows the server's message in a short
 * toast. A request failure shows the travel_prompt17 string instead. The loading bar is hidden
 * only in the success callback.
 */
package com.welvitor.jct.home;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;

import org.apache.http.Header;

/**
 * Handler for collection requests; removes the item view once the server
 * reports success.
 */
class ToggleResponseHandler extends BaseJsonHttpResponseHandler {
    final MasterFragment owner;
    /**
     * The strip item this request was made for, fixed at construction so the callback can remove
     * it.
     */
    private final View itemView;

    ToggleResponseHandler(MasterFragment owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    protected ServerResultObj parseResponse(String response, boolean async) throws Throwable {
        return JsonParser.parse(response, ServerResultObj.class);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, Object result) {
        owner.loadingBar.setVisibility(View.INVISIBLE);
        ServerResultObj r = (ServerResultObj) result;
        // Removal happens only when success is exactly the string "true".
        if (r.getsuccess().equals("true")) {
            owner.removeBusTimingItem(itemView);
        } else {
            Toast.makeText(owner.getActivity(), r.getmessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, Object result) {
        // On failure the item stays and the response body is not read.
        Toast.makeText(owner.getActivity(), owner.getString(R.string.travel_prompt17), Toast.LENGTH_SHORT)
                .show();
    }
}
