/*
 * Click handler that leaves the two-dimension code screen by finishing its
 * TwoDimensionCodeActivity and does nothing else.
 */
package com.welvitor.jct;

import android.view.View;

class TwoDimensionCodeBackListener
    implements android.view.View.OnClickListener
{

    TwoDimensionCodeBackListener(TwoDimensionCodeActivity twodimensioncodeactivity)
    {
        super();
        activity = twodimensioncodeactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final TwoDimensionCodeActivity activity;
}
