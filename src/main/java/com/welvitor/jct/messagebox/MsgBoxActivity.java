/*
 * Message box screen that lists stored push messages for the current user, or for "system" when no
 * user id is saved. The list is loaded once in initViews to build the adapter. Every onResume then
 * clears and refills the adapter's own list, so the listeners holding the activity see the same
 * list object. A back button returns to the main page, and a right-hand clear button deletes all
 * messages for messageType.
 */
package com.welvitor.jct.messagebox;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.PushMessageDao;
import com.welvitor.jct.util.entity.RecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息盒子
 *
 */
public class MsgBoxActivity extends BaseActivity {

    private static int requestCode = 9683;
    private ListView listView;
    MessageAdapter adapter;
    /**
     * Used as the user id when loading and clearing messages; stays "system" if no user id is
     * stored when the activity is created.
     */
    String messageType = "system";

    public void setupLayout() {
        
    }
    
    @Override
    public void initView(View fragmentRootView) {
        
    }
    
    @Override
    public void initListeners() {
        
    }
    
    public void onInitViews() {
        
    }

    public void afterInitViews() {
        
    }

    public void afterInitListeners() {
        
    }
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_msg_box);
	        // messageType must be set before initViews, which loads messages by it.
	        if(AppPreferences.getInstance().getUserId() != null){
	        	messageType = AppPreferences.getInstance().getUserId();
	        }
	       
	        initViews();

	       
	        
	    }
	 
	 @Override
	protected void onResume() {
		// The existing list is refilled rather than replaced, so the adapter and listeners keep
		// pointing at one list; the list loaded in initViews must therefore be mutable.
		adapter.getMessages().clear();
	    adapter.getMessages().addAll(loadMessages());
	    adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initViews() {
        TextView functionName = (TextView) findViewById(R.id.app_title_textview);
        functionName.setText(R.string.left_list_item2);

        findViewById(R.id.app_left_textview).setOnClickListener(new BackClickListener(this));

        listView = (ListView) findViewById(R.id.listView_msg_box);
        adapter = new MessageAdapter(this, loadMessages());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        
        TextView rightView = ((TextView) findViewById(R.id.app_right_textview));
	        rightView.setText(getString(R.string.clear));
	        rightView.setVisibility(View.VISIBLE);
        
        rightView.setOnClickListener(new ClearClickListener(this));


    }

    private List<RecordItem> loadMessages() {
       List<RecordItem> messages = new ArrayList<RecordItem>();
       PushMessageDao pdao = DatabaseManager.getInstance().getPushMessageDao();
       // A null result from the store leaves an empty list, so the adapter and onResume never
       // receive null.
       if(pdao.loadByUserId(messageType) != null){
         messages = pdao.loadByUserId(messageType);
       }
        return messages;
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("fanhuile", "返回");
		
	}


	
}
