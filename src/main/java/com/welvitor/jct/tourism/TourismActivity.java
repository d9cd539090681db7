/*
 * Lists tourist sites in pages and offers a keyword search. onCreate sets up paging with eight
 * items per page, wires the views and loads the first page through TourismPageHandler, and
 * onLoadMore asks for the next page the same way. Typing text swaps the paged list for a second
 * list fed by TourismRefreshHandler, and clearing the text swaps them back. Tapping an item in
 * either list opens TourismDetailActivity with the site's id and name.
 */
package com.welvitor.jct.tourism;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.tourism.adapter.TourismListAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.TourismQueryParameters;
import com.welvitor.jct.util.http.resultobj.TourismInfo;
import com.welvitor.jct.util.view.EditTextBlueWithDel;
import com.welvitor.jct.util.view.OnTextChangedListener;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import java.util.ArrayList;

public class TourismActivity extends BaseActivity implements View.OnClickListener,
															 AdapterView.OnItemClickListener,
															 PullRefreshListViewEx.OnRefreshListener,
															 OnTextChangedListener{
	
	private TextView searchHintView;
	private EditTextBlueWithDel searchEditText;
	private ListView keyListView;
	
	//分页列表
	PullRefreshListViewEx listView;
	TourismListAdapter listAdapter;
	/**
	 * Shared list object backing listAdapter; the adapter is built with this same instance.
	 */
	ArrayList<TourismInfo> tourismList = new ArrayList<TourismInfo>();
	
	//模糊检索列表
	TourismListAdapter keyAdapter;
	
	/**
	 * Holds page index and page size for loadTourismList; the index it sends comes from here on
	 * every call.
	 */
	PagingInfo paging;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_tourism_layout);
		
		paging = null;
		paging = new PagingInfo();
		paging.setPageSize(8);
		
		initProgressView();
		setupViews();
		loadTourismList();
	}
	
	@Override
	public void initData() {
		;
	}

	public void setupViews() {
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title_textview))
		.setText(getString(R.string.function_tourism));
		
		searchEditText = (EditTextBlueWithDel) findViewById(R.id.tourism_search_editText);
		searchEditText.setEditTextAttribute(getResources().getColor(android.R.color.transparent));
		searchEditText.setOnTextChangedListener(this);
		
		searchHintView = (TextView) findViewById(R.id.tourism_search_hint_textview);
		
		//分页列表
		listView = (PullRefreshListViewEx) findViewById(R.id.tourism_listView);
		listView.setonRefreshListener(this); 
		listView.setOnItemClickListener(this);
		listAdapter = new TourismListAdapter(this, tourismList);
		listView.setAdapter(listAdapter);
		
		//模糊检索
		keyListView = (ListView) findViewById(R.id.tourism_key_listView);
		keyListView.setOnItemClickListener(this);
		// Built with a null list, so the search list starts empty until a search reply fills it.
		keyAdapter = new TourismListAdapter(this, null);
		keyListView.setAdapter(keyAdapter);
		// Hidden at start; onTextChanged shows it only while search text is present.
		keyListView.setVisibility(View.GONE);
	}
	
	@Override
	public void initView(View view) {
	}

	public void setupListeners() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void clearData() {
	}

	@Override
	public void onClick(View v) {
		 switch(v.getId()){
		 case R.id.app_left_textview:
			 finish();
             break;
		 }
	}
	
	@Override
	public void onLoadMore() {
		loadTourismList();
	}

	@Override
	public void onRefresh() {
		;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item from the list that was tapped, so the same handler serves both the paged
		// list and the search list.
		TourismInfo info = (TourismInfo) parent.getItemAtPosition(position);
		Intent toTourismDetailActivity = new Intent(this, TourismDetailActivity.class);
		// The extra keys "id" and "title" are the ones TourismDetailActivity reads.
		toTourismDetailActivity.putExtra("id", info.getscenicId());
		toTourismDetailActivity.putExtra("title", info.getscenicName());
		startActivity(toTourismDetailActivity);
	}
	
	private void searchTourism(String keyword) {
		showProgress();
		// A keyword search sends page index 0 and page size 0 and uses a different handler from
		// the paged load.
		ApiClient.queryTourism(this, new TourismQueryParameters(keyword,0,0), new TourismRefreshHandler(this));		
	}

	private void loadTourismList() {
		showProgress();
		// Always sends a null keyword, so paged loading lists all sites regardless of the search
		// box.
		ApiClient.queryTourism(this, new TourismQueryParameters(null,paging.getPageIndex(),paging.getPageSize()), new TourismPageHandler(this));
	}

	public void beforeTextChanged() {
		;
	}

	@Override
	public void onTextChanged(EditTextBlueWithDel view, int start, int count) {
		// An empty box is mapped to null, which restores the hint and the paged list.
		String text = view.isEmpty() ? null : view.getEditTextString();
		if (text==null) {
			searchHintView.setVisibility(View.VISIBLE);
			keyListView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else if((text!=null)&&(text.length()>0)){
			searchHintView.setVisibility(View.INVISIBLE);
			keyListView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			// A new search request is sent on each text change while text is present, e.g. typing
			// three letters sends three requests.
			searchTourism(text);
		}
		return;
	}
}
