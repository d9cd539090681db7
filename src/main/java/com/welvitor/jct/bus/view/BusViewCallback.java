/*
 * Callback that lets a bus view set the list position, clear everything and ask whether a position
 * can be selected.
 */
package com.welvitor.jct.bus.view;

public interface BusViewCallback {

    /**
     * 设置list当前位置
     */
    public void setPosition(int currentPosition);

    /**
     * 清除全部
     */
    public void clearAll();

    /**
     * 是否可选
     */
    public boolean canSelect(int pos);
}
