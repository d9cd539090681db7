/*
 * Dialog whose content is picked in onCreate. A non-zero layout resource wins, then the view given
 * to the constructor; if neither is set, no content is set. The context-only constructor leaves
 * both unset and uses the default theme.
 */
package com.welvitor.jct.util.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

//使用布局资源或自定义视图的对话框
public class RadiusSettingDialog extends Dialog{
	
	private int layoutResId = 0; // 布局文件.
	private View contentView = null; // 自定义视图指针

	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文场景.
	 * @param theme
	 *            风格样式(如果不指定,则使用系统自带dialog样式)
	 */
	public RadiusSettingDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		this.layoutResId = layoutResId;
	}
	
	public RadiusSettingDialog(Context context, int theme, View view) {
		super(context, theme);
		this.contentView = view;
		this.layoutResId = 0;
	}

	public RadiusSettingDialog(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (0 != this.layoutResId) {
			this.setContentView(this.layoutResId);
		} else if (contentView != null) {
			setContentView(contentView);
		}
	}

	/**
	 * Returns only the view passed to the constructor, so a dialog built from a layout id returns
	 * null.
	 */
	public View getContentView() {
		return contentView;
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

}
