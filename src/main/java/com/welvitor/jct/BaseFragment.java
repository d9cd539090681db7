/*
 * Base fragment that tracks two lifecycle flags, paused and destroyed, so subclasses and callers
 * can test whether the fragment is paused or has already been destroyed.
 */
package com.welvitor.jct;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welvitor.jct.util.ActivityInitializer;

public abstract class BaseFragment extends Fragment
    implements ActivityInitializer
{

    public BaseFragment()
    {
        paused = false;
        destroyed = false;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Reset on every create, so the flag reflects the current lifecycle pass.
        destroyed = false;
    }

    @Override
    public void onDestroy()
    {
        // Set before the superclass call, so the flag already reads true while teardown runs.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        paused = false;
        super.onResume();
    }

    private static final String TAG = "BaseFragment";
    public boolean paused;
    protected boolean destroyed;
    private ProgressDialog progressDialog;
}
