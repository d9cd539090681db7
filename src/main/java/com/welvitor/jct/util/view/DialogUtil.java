/*
 * Static helpers for a short Toast, AlertDialogs and a dismiss-on-outside PopupWindow.
 * showAlertDialog and showConfirmDialog both build their dialog through showDialog, which is the
 * one place buttons and callbacks are wired. Every button callback is invoked through onSuccess
 * with a null argument, the cancel button included.
 */
package com.welvitor.jct.util.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.config.ResultCallback;

/**
 * 提示框工具类：短提示、单按钮提示框、双按钮确认框和弹出窗口
 */
public class DialogUtil {

    /** 短提示 */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** 单按钮提示框 */
    public static void showAlertDialog(Context context, String title, String message, String buttonText) {
        // One button with no callback, so pressing it only closes the dialog.
        showDialog(context, title, message, null, null, buttonText, null);
    }

    /** 确定、取消两个按钮的确认框 */
    public static void showConfirmDialog(Context context, String title, String message, ResultCallback okCallback) {
        // Button texts come from string resources; the cancel button has no callback.
        showDialog(context, title, message, okCallback, null,
                context.getString(R.string.sure), context.getString(R.string.cancel));
    }

    /** 提示框：按下按钮时调用其回调的 onSuccess；没有取消文字时只有一个按钮 */
    public static void showDialog(Context context, String title, String message,
            final ResultCallback okCallback, final ResultCallback cancelCallback,
            String okText, String cancelText) {
        // setCancelable(false) keeps the back key from closing the dialog, so only a button press
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (okCallback != null) {
                            // The result argument is always null; callers must not depend on it.
                            okCallback.onSuccess(null);
                        }
                    }
                });
        // A null cancelText leaves the dialog with the positive button alone.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelCallback != null) {
                        cancelCallback.onSuccess(null);
                    }
                }
            });
        }
        builder.show();
    }

    /** 点击外部可关闭的弹出窗口 */
    public static PopupWindow createPopupWindow(Context context, View content) {
        // The fourth argument makes the popup focusable so it receives key events; width fills the
        // parent, height wraps the content.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platform versions a PopupWindow only closes on outside touches when it has a
        // background, hence the ColorDrawable alongside setOutsideTouchable.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
