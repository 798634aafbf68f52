/*
 * Wires the three views of one product grid cell to the holder's fields by id, and clears them
 * again on unbind. The constructor looks each view up in the given row view and casts it to the
 * field's type, and unbind nulls the fields and drops the target.
 */
package com.draveno.zyxiucb.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.zyxiucb.R;

public class IndexProductAdapter$ViewHolder_ViewBinding<T extends IndexProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvItemProductPrice = Utils.findRequiredViewAsType(source, R.id.tvItemProductPrice, "field 'tvItemProductPrice'", TextView.class);
    target.tvItemProductName = Utils.findRequiredViewAsType(source, R.id.tvItemProductName, "field 'tvItemProductName'", TextView.class);
    target.tvItemProductLayout = Utils.findRequiredViewAsType(source, R.id.tvItemProductLayout, "field 'tvItemProductLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must still call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemProductPrice = null;
    target.tvItemProductName = null;
    target.tvItemProductLayout = null;

    this.target = null;
  }
}
