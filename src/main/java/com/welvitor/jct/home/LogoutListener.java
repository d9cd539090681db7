/*
 * Single callback that tells a listener the user has logged out.
 */
package com.welvitor.jct.home;

public abstract interface LogoutListener
{
  public abstract void onLogout();
}
