/*
 * Supplies the Animation object that callers apply to shake icons.
 */
package com.welvitor.jct.util.view;

import android.view.animation.Animation;

/**
 * 提供编辑状态下图标的抖动动画
 */
public interface ShakeAnimationListener {
	Animation getShakeAnimation();
}
