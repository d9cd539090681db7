/*
 * Hosts three fragments declared in the layout and shows exactly one at a time as tabs. onCreate
 * builds a title-less window, titles the bar and makes its left text close the activity. It then
 * looks up the three fragments by id, hides them all and shows the first. A WineTabListener is
 * registered on the radio group, and showFragment switches the visible tab with a fresh
 * transaction.
 */
package com.welvitor.jct.goodwine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvitor.jct.R;

/**
 * 好酒
 */
public class GoodWineActivity extends FragmentActivity {

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	/**
	 * Always three entries, filled in layout order; each must exist in the layout, because hiding
	 * a null fragment throws.
	 */
	private Fragment fragments[];

	private Drawable tabIconSelected, tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5;

	private RadioGroup radioGroup;
	private RadioButton radioButton1, radioButton2, radioButton3;
	private TextView titleTextView, leftTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodwine_main);
		
		titleTextView = (TextView) this.findViewById(R.id.app_title_textview);
		leftTextView  = (TextView) this.findViewById(R.id.app_left_textview);
		
		titleTextView.setText(R.string.wine_culture);
		leftTextView.setOnClickListener(new FinishOnClickListener(this));

		// 初始化Fragement
		fragments = new Fragment[3];
		fragmentManager = this.getSupportFragmentManager();
		fragments[0] = fragmentManager.findFragmentById(R.id.fragement_wine1);//找到fragement_wine1的Fragment  
		fragments[1] = fragmentManager.findFragmentById(R.id.fragement_wine2);//找到fragement_wine2的Fragment  
		fragments[2] = fragmentManager.findFragmentById(R.id.fragement_wine3);//找到fragement_wine3的Fragment  
		// Hiding all three first guarantees that only the fragment shown next is visible, whatever
		// state the layout restored.
		transaction = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]);

		transaction.show(fragments[0]).commit();

		radioGroup = (RadioGroup) this.findViewById(R.id.wine_radioGroup);
		radioGroup.setOnCheckedChangeListener(new WineTabListener(this));
	}

	// 切换到第index个标签页
	void showFragment(int index) {
		// A committed transaction cannot be reused, so each switch begins a new one. index must be
		// 0, 1 or 2, otherwise the array access throws.
		transaction = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]);
		transaction.show(fragments[index]).commit();
	}

}
