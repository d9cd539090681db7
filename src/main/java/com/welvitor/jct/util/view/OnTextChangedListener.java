/*
 * Callback passing the changed EditTextBlueWithDel with the start and count of the change.
 */
package com.welvitor.jct.util.view;

/**
 * EditTextBlueWithDel 输入内容变化回调
 */
public interface OnTextChangedListener {
    void onTextChanged(EditTextBlueWithDel view, int start, int count);
}
