/*
 * Drives the bus line search screen, where the edit box's text decides whether the stored history
 * list or the query result list is visible; both lists are stacked in one query area. The query
 * button calls refreshQueryState, which either shows history for empty text or shows the result
 * view and sends a request whose handler refills busLines in place. Opening a line from either
 * list goes through addHistory, which keeps up to ten recent lines, newest first. History is read
 * from the database and the table is emptied on resume, then the in-memory list is written back on
 * pause, so those two steps must stay paired.
 */
package com.welvitor.jct.bus;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.model.BusNameInfo;
import com.welvitor.jct.bus.view.HistoryListView;
import com.welvitor.jct.bus.view.LineResultView;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.database.BusLineHistoryDao;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.BusLineListParameters;
import com.welvitor.jct.util.http.resultobj.BusLineListInfo;
import com.welvitor.jct.util.view.EditTextBlueWithDel;

import java.util.ArrayList;

/**
 * 公交查询的线路查询Fragment。
 */
public class BusLineQueryFragment extends BaseFragment {
    EditTextBlueWithDel lineEditText;
    LineResultView lineResultView;
    ArrayList<BusNameInfo> historyItems;
    /**
     * Created once in onAttach and given to lineResultView in initView; the response handler
     * clears and refills this same instance, so it must not be replaced with a new list.
     */
    ArrayList<BusLineListInfo> busLines;

    /**
     * Sets up what is needed before the view exists: the busLines list, the history DAO used by
     * loadHistory, and the host. The activity must implement ProgressViewListener, or the cast
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        busLines = new ArrayList<BusLineListInfo>();
        historyStore = DatabaseManager.getInstance().getBusLineHistoryDao();

        // 注册回调
        host = (ProgressViewListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.busquery_line_layout, null);
        initView(myFragmentView);
        return myFragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // loadHistory must run first so that history is non-null when it is handed to the history
        // view.
        loadHistory();

        historyView.setHistory(history, historyItemClickListener, getString(R.string.busquery_history_record));
        super.onResume();
    }

    @Override
    public void onPause() {
        // loadHistory emptied the table on resume, so skipping this write would lose all stored
        // history.
        historyStore.insertAll(history);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onShowPage() {
    }

    public void onHidePage() {
    }

    public void onDataRefresh() {
    }

    public void onDataLoadEnd() {
    }

    /**
     * Reads the stored lines into history and a copy into historyItems, then empties the table. A
     * null result becomes an empty list, so addHistory and onPause have a list to work on.
     */
    public void loadHistory() {
        history = historyStore.loadAll();
        historyItems = new ArrayList<BusNameInfo>();

        if (history != null) {
            historyItems.addAll(history);
        } else {
            history = new ArrayList<BusNameInfo>();
        }

        historyStore.deleteAll();
    }

    /**
     * Compares the text with the empty string only, so text made only of spaces still hides
     * history, shows the result view and starts a query.
     */
    final void refreshQueryState() {
        if ("".equals(lineEditText.getEditTextString())) {
            // 隐藏线路查询
            lineResultView.setVisible(false);
            historyView.setVisible(true);
        } else {
            // 显示线路查询
            historyView.setVisible(false);
            lineResultView.setVisible(true);
            queryLines();
        }
    }

    /**
     * Progress is shown before the request. LineQueryResponseHandler hides it on both success and
     * failure.
     */
    final void queryLines() {
        // 查询实时公交线路列表。
        host.showProgress();
        BusLineListParameters busLineListParameters = new BusLineListParameters(lineEditText.getEditTextString());
        ApiClient.queryBusLineList(busLineListParameters, new LineQueryResponseHandler(this));
    }

    private View.OnClickListener clickListener = new LineQueryClickListener(this);

    private LinearLayout queryArea;
    private HistoryListView historyView;
    ProgressViewListener host;
    private BusLineHistoryDao historyStore;
    private ArrayList<BusNameInfo> history;
    private Button queryButton;
    private TextWatcher textWatcher = new BusLineQueryTextWatcher(this);
    private AdapterView.OnItemClickListener historyItemClickListener = new LineHistoryItemClickListener(this);
    private AdapterView.OnItemClickListener lineItemClickListener = new LineResultItemClickListener(this);

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        ApiClient.enableCache(getActivity());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Matches entries by alias, so an existing line is moved to the front rather than duplicated;
     * stored aliases must be non-null for the equals test. When the list already holds 10 entries
     * and the alias is new, index 9 is removed first: ten entries plus a new alias still gives
     * ten, and the old last one is gone.
     */
    final void addHistory(BusNameInfo busNameInfo) {
        // 将线路放入历史记录列表。
        boolean isContain = false;
        int index = -1;

        for (int i = 0; i < history.size(); i++) {
            BusNameInfo s = history.get(i);

            if (s.getAlias().equals(busNameInfo.getAlias())) {
                isContain = true;
                index = i;
                break;
            }
        }

        if (history.size() < 10) {
            if (isContain) {
                // 列表中有这个线路
                history.remove(index);
                history.add(0, busNameInfo);
            } else {
                history.add(0, busNameInfo);
            }
        } else {
            if (isContain) {
                // 列表中有这个线路
                history.remove(index);
                history.add(0, busNameInfo);
            } else {
                history.remove(9);
                history.add(0, busNameInfo);
            }
        }
    }

    @Override
    public void initView(View contentView) {
        TextView backButton = (TextView) contentView
                .findViewById(R.id.app_left_textview);
        backButton.setOnClickListener(clickListener);

        // 设置标题
        TextView titleTextView = (TextView) contentView
                .findViewById(R.id.app_title_textview);
        titleTextView.setText(getString(R.string.function_realtimebus_name));

        // 查询框初始化
        lineEditText = (EditTextBlueWithDel) contentView
                .findViewById(R.id.busquery_line_edit);
        lineEditText.setHint(getResources().getString(R.string.busquery_line_hint));
        queryButton = (Button) contentView.findViewById(R.id.busquery_line_button);

        queryArea = (LinearLayout) contentView.findViewById(R.id.busquery_queryarea);
        // 提供历史记录界面
        historyView = new HistoryListView(getActivity());
        // 初始化线路查询结果界面
        lineResultView = new LineResultView(getActivity());
        // 界面叠加
        queryArea.addView(historyView.getView());
        queryArea.addView(lineResultView.getView());
        // 设置线路查询界面的数据源并注册事件处理响应器
        lineResultView.setData(busLines, lineItemClickListener);
        queryButton.setOnClickListener(clickListener);
        lineEditText.addTextWatcher(textWatcher);
        refreshQueryState();
    }
}
