/*
 * Holds one compile-time boolean flag, fixed at true.
 */
package com.welvitor.jct;

public final class AppFlags
{

    public AppFlags()
    {
    }

    public static final boolean enabled = true;
}
