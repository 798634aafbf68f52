/*
 * Connects MineActivity to its layout: the constructor looks up fourteen views by id and stores
 * them in the target's fields, and gives each of the five clickable rows a debounced listener that
 * forwards the tapped view to the target's single onClick. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind nulls every field and listener and may
 * run once; a second call throws.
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

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * This and the four fields below hold the clickable views so unbind removes listeners from
   * exactly the views they were set on.
   */
  private View llTitleBarLeftView;

  private View llMineRechargeRecordView;

  private View llMineCustomerView;

  private View llAboutUsView;

  private View llMineSignOutView;

  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up as a plain View, cast into the target field,
    // remembered, then given its listener.
    View view;
    target.ivTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTitleBarLeft, "field 'ivTitleBarLeft'", ImageView.class);
    target.tvTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleBarLeft, "field 'tvTitleBarLeft'", TextView.class);
    // Throws if the id is missing from source; the message text names both the field and the
    // onClick method that need it.
    view = Utils.findRequiredView(source, R.id.llTitleBarLeft, "field 'llTitleBarLeft' and method 'onClick'");
    target.llTitleBarLeft = Utils.castView(view, R.id.llTitleBarLeft, "field 'llTitleBarLeft'", LinearLayout.class);
    llTitleBarLeftView = view;
    // Passes p0, the tapped view, so onClick can switch on its id; the debouncing base class
    // ignores a further click that arrives before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitleBar, "field 'tvTitleBar'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.ivTitleBarRight, "field 'ivTitleBarRight'", ImageView.class);
    target.llTitleBarRight = Utils.findRequiredViewAsType(source, R.id.llTitleBarRight, "field 'llTitleBarRight'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    // Bound only as fields; these two views get no listener.
    target.ivMineImage = Utils.findRequiredViewAsType(source, R.id.ivMineImage, "field 'ivMineImage'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMineRechargeRecord, "field 'llMineRechargeRecord' and method 'onClick'");
    target.llMineRechargeRecord = Utils.castView(view, R.id.llMineRechargeRecord, "field 'llMineRechargeRecord'", LinearLayout.class);
    llMineRechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMineCustomer, "field 'llMineCustomer' and method 'onClick'");
    target.llMineCustomer = Utils.castView(view, R.id.llMineCustomer, "field 'llMineCustomer'", LinearLayout.class);
    llMineCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMineSignOut, "field 'llMineSignOut' and method 'onClick'");
    target.llMineSignOut = Utils.castView(view, R.id.llMineSignOut, "field 'llMineSignOut'", LinearLayout.class);
    llMineSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBarLeft = null;
    target.tvTitleBarLeft = null;
    target.llTitleBarLeft = null;
    target.tvTitleBar = null;
    target.tvTitleBarRight = null;
    target.ivTitleBarRight = null;
    target.llTitleBarRight = null;
    target.rlTitleBar = null;
    target.ivMineImage = null;
    target.tvMineName = null;
    target.llMineRechargeRecord = null;
    target.llMineCustomer = null;
    target.llAboutUs = null;
    target.llMineSignOut = null;

    // Listeners are removed before the views are dropped, so the rows no longer hold a listener
    // that refers to the target.
    llTitleBarLeftView.setOnClickListener(null);
    llTitleBarLeftView = null;
    llMineRechargeRecordView.setOnClickListener(null);
    llMineRechargeRecordView = null;
    llMineCustomerView.setOnClickListener(null);
    llMineCustomerView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llMineSignOutView.setOnClickListener(null);
    llMineSignOutView = null;

    this.target = null;
  }
}
