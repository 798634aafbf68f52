/*
 * Connects AboutUsActivity to its layout: the constructor looks up each title-bar view by id,
 * casts it and stores it in the matching field of the target, and puts a debounced click listener
 * on the left area that calls the target's onClick. unbind reverses this, clearing the fields and
 * the listener, and may run only once per instance.
 */
package com.draveno.zyxiucb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.zyxiucb.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View llTitleBarLeftView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTitleBarLeft, "field 'ivTitleBarLeft'", ImageView.class);
    target.tvTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleBarLeft, "field 'tvTitleBarLeft'", TextView.class);
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.llTitleBarLeft, "field 'llTitleBarLeft' and method 'onClick'");
    target.llTitleBarLeft = Utils.castView(view, R.id.llTitleBarLeft, "field 'llTitleBarLeft'", LinearLayout.class);
    llTitleBarLeftView = view;
    // The debouncing base class ignores a further click that arrives before the current one is
    // handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitleBar, "field 'tvTitleBar'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.ivTitleBarRight, "field 'ivTitleBarRight'", ImageView.class);
    target.llTitleBarRight = Utils.findRequiredViewAsType(source, R.id.llTitleBarRight, "field 'llTitleBarRight'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBarLeft = null;
    target.tvTitleBarLeft = null;
    target.llTitleBarLeft = null;
    target.tvTitleBar = null;
    target.tvTitleBarRight = null;
    target.ivTitleBarRight = null;
    target.llTitleBarRight = null;
    target.rlTitleBar = null;

    llTitleBarLeftView.setOnClickListener(null);
    llTitleBarLeftView = null;

    this.target = null;
  }
}
