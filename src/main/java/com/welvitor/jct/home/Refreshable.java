/*
 * Single-method contract for components that can be asked to reload their content.
 */
package com.welvitor.jct.home;

public abstract interface Refreshable
{
  public abstract void refresh();
}
