/*
 * Removes one history entry on a click: it drops the item at its stored position from the
 * adapter's list, refreshes the list, and passes that position to the adapter's callback when one
 * was given.
 */
package com.welvitor.jct.bus.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
   
    final HistoryListAdapter adapter;
    private final int position;

    DeleteClickListener(HistoryListAdapter adapt, int p) {
        adapter = adapt;
        position = p;
    }
    
    @Override
    public void onClick(View v) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.deleteListener!=null) {
            adapter.deleteListener.setPosition(position);
        }                
    }
    
}
