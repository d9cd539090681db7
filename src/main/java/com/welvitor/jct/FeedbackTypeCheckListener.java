/*
 * Keeps the three feedback type radio buttons and the activity's selectedType in step with the
 * group's checked id. Every change first resets all three buttons to the unselected drawable. It
 * then marks the matching button with the selected drawable and records that button's code.
 */
package com.welvitor.jct;

import android.util.Log;
import android.widget.RadioGroup;

class FeedbackTypeCheckListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    FeedbackTypeCheckListener(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        Log.d(activity.TAG, (new StringBuilder("arg1:")).append(i).toString());
        // Resetting all three first means that, after a recognised id, only one button shows the
        // selected drawable.
        activity.radioButtonA.setCompoundDrawablesWithIntrinsicBounds(com.welvitor.jct.R.drawable.btn_select, 0, 0, 0);
        activity.radioButtonB.setCompoundDrawablesWithIntrinsicBounds(com.welvitor.jct.R.drawable.btn_select, 0, 0, 0);
        activity.radioButtonC.setCompoundDrawablesWithIntrinsicBounds(com.welvitor.jct.R.drawable.btn_select, 0, 0, 0);
        // Checked ids map to codes: button 1 gives "A", button 2 gives "B" and button 3 gives "Z".
        if(i == com.welvitor.jct.R.id.feedback_radiobutton1)
        {
            activity.selectedType = "A";
            activity.radioButtonA.setChecked(true);
            activity.radioButtonA.setCompoundDrawablesWithIntrinsicBounds(com.welvitor.jct.R.drawable.btn_selected, 0, 0, 0);
        } else
        if(i == com.welvitor.jct.R.id.feedback_radiobutton2)
        {
            activity.selectedType = "B";
            activity.radioButtonB.setChecked(true);
            activity.radioButtonB.setCompoundDrawablesWithIntrinsicBounds(com.welvitor.jct.R.drawable.btn_selected, 0, 0, 0);
        } else
        if(i == com.welvitor.jct.R.id.feedback_radiobutton3)
        {
            activity.selectedType = "Z";
            activity.radioButtonC.setChecked(true);
            activity.radioButtonC.setCompoundDrawablesWithIntrinsicBounds(com.welvitor.jct.R.drawable.btn_selected, 0, 0, 0);
        } else
        {
            // An unrecognised id leaves every button showing the unselected drawable and leaves
            // selectedType unchanged.
            Log.d(activity.TAG, "other");
        }
    }

    final FeedbackActivity activity;
}
