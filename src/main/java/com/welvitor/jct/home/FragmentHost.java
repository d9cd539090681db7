/*
 * Callbacks a host activity gives its fragments to open sign-in or registration, set the title,
 * report logout and finish OAuth sign-in.
 */
package com.welvitor.jct.home;

public abstract interface FragmentHost
{
  public abstract void openSignIn();

  public abstract void openRegister();

  public abstract void setTitleRes(int titleResId, boolean visible);

  public abstract void onLogout();

  public abstract void onOauthComplete(String snsType, String openId);
}
