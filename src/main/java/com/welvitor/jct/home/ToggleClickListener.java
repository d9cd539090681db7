/*
 * Click handler on MasterFragment that leaves bus-timing edit mode. When editing is on, it turns
 * delete mode off and clears the flag. Otherwise the click does nothing.
 */
package com.welvitor.jct.home;

import android.view.View;

class ToggleClickListener
  implements View.OnClickListener
{
  final MasterFragment owner;

  ToggleClickListener(MasterFragment fragment)
  {
    this.owner = fragment;
  }

  public void onClick(View view)
  {
    if (this.owner.busTimingEditing)
    {
      this.owner.setDeleteMode(false);
      this.owner.busTimingEditing = false;
    }
  }
}
