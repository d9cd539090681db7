/*
 * Shows every function record returned by the visibility query as a list and lets the user open
 * one; the rows are read once in onCreate and shared by the adapter, the click listener and
 * onDestroy. Tapping a row either shows a notice, dials a hotline or launches an activity named by
 * the record's package and class fields, and a usage report is sent for the latter two. When the
 * screen is destroyed, the records are sorted by their seventh field, renumbered and written back,
 * and a broadcast is sent.
 */
package com.welvitor.jct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jct.adapter.AppListAdapter;
import com.welvitor.jct.util.StringUtils;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.FunctionsDao;
import com.welvitor.jct.util.entity.EightFieldRecord;
import com.welvitor.jct.util.http.ApiClient;

import java.util.ArrayList;

/**
 * 所有应用
 */
public class AllAppListActivity extends BaseActivity {
	private String TAG = "AllAppListActivity";
	/**
	 * Loaded once in onCreate; the same list object backs the adapter and is reordered and
	 * renumbered in onDestroy.
	 */
	private ArrayList<EightFieldRecord> appList;
	private AllAppListActivity self = this;
	private FunctionsDao appManager = DatabaseManager.getInstance().getFunctionsDao();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_list);
		// Must run before initViews, which hands this list to the adapter.
		appList = appManager.loadFunctionsByVisibility();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		//对顺序不为0的应用按排序结果从1开始重新编号
		sortAppsByOrder();
		// Counts only records whose order is not "0", so zeros keep their value and the rest
		// become 1, 2, 3 in sorted order; e.g. orders [3,0,7,5] sort to [0,3,5,7] and are saved as
		// [0,1,2,3].
		int count = 0;
		for(int i=0;i<appList.size();i++) {
			EightFieldRecord app = appList.get(i);
			if(!app.getSeventh().equals("0")) {
				count++;
				app.setSeventh(count+"");
			}
			// Every record is written back, including those left at "0".
			appManager.updateFunctionStateByName(app);
		}
		
		// Sent after all updates so receivers reload the grid from the already renumbered data.
		Intent i = new Intent("com.welvitor.nbt.reloadgridview");
		sendBroadcast(i);
		
		super.onDestroy();
	}
	
  /**
   * 为应用进行排序
   */
	private void sortAppsByOrder() {
		// Bubble sort on the seventh field parsed as an int, so every value must be numeric; only
		// strictly smaller values swap, so records with equal order keep their list order.
		for (int i = appList.size() - 1; i > 0; i--) {  
            for (int j = 0; j < i; j++) {  
                if (Integer.parseInt(appList.get(j + 1).getSeventh()) < Integer.parseInt(appList.get(j).getSeventh())) {  
                	EightFieldRecord temp = appList.get(j);  
                    appList.set(j, appList.get(j + 1));  
                    appList.set(j + 1, temp);  
                }  
            }  
        }  
	}
	
	@Override
	public void initData() {}

	public void initViews() {
		TextView title=(TextView)findViewById(R.id.app_title_textview);
		title.setText(getString(R.string.function_all_fuctions));
		
		TextView back = (TextView) findViewById(R.id.app_left_textview);
		AppListListener listener = new AppListListener();
		back.setOnClickListener(listener);
		ListView appListListView = (ListView)findViewById(R.id.app_list_listview);
		appListListView.setAdapter(new AppListAdapter(this, appList));
		appListListView.setOnItemClickListener(listener);
	}

	@Override
	public void initView(View view) {}

	public void onDataLoaded() {}

	public void initTitleBar() {}

	public void onDataError() {}
	
	/**
	 * AppListListener 
	 * 事件监听类  
	 */
  class AppListListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	  
    @Override
    public void onClick(View v) {
    	/**
    	 * 点击返回按钮，关闭当前界面
    	 */
    	self.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      /**
       * 1、类型为“B”的应用只弹出提示
       * 2、上报应用使用统计
       * 3、交通热线直接拨号，其余应用根据包名和类名跳转
       */
    	EightFieldRecord app=(EightFieldRecord)parent.getItemAtPosition(position);
    	// Records of type "B" only show the prompt: no usage report is sent and nothing is
    	// launched.
    	if(app.getEighth().equals("B")) {
    		Toast.makeText(self, R.string.app_prompt, Toast.LENGTH_LONG).show();
    	}else{
    		//上报应用使用统计
    		ApiClient.queryByAppIdAndDevice("api/save/appStatistic.json",app.getFifth(),StringUtils.getDeviceId(self), new AllAppListEmptyHandler(this));
    		//判断是否为交通热线
    		if(app.getSecond().equals(getResources().getString(R.string.traffic_hotline))) {
    			/**
    			 * 打开拨号界面
    			 */
    			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12328"));
    						// The dial screen starts as a new task.
    						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent);
    		} else {
            	//获取包名和类名
    			String packageName = app.getThird();
          Intent intent = new Intent();
          // The component is built as "package.class" from the third and fourth fields, and
          // resolved against this app's own package because self is the context.
          intent.setClassName(self,(packageName + "." + app.getFourth()));
          startActivity(intent);
    		}
    	}
    }
  }
}
