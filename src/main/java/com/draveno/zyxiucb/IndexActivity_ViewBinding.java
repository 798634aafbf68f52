/*
 * Fills IndexActivity's view fields from the layout by resource ID and routes clicks on both
 * title-bar areas and both action buttons to IndexActivity.onClick. The constructor looks up each
 * view in source and keeps the four clickable views so their listeners can be removed later.
 * unbind reverses all of this and may run only once.
 */
package com.draveno.zyxiucb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the three below hold the four views given click listeners, kept only so unbind
   * can detach those listeners.
   */
  private View view2131558511;

  private View view2131558515;

  private View view2131558491;

  private View view2131558492;

  @UiThread
  public IndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the ID is missing from the layout or the view
    // has the wrong type.
    target.ivTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTitleBarLeft, "field 'ivTitleBarLeft'", ImageView.class);
    target.tvTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleBarLeft, "field 'tvTitleBarLeft'", TextView.class);
    // The view is fetched untyped first so the same instance can be stored in the field and also
    // given a click listener.
    View view = Utils.findRequiredView(source, R.id.llTitleBarLeft, "field 'llTitleBarLeft' and method 'onClick'");
    target.llTitleBarLeft = Utils.castView(view, R.id.llTitleBarLeft, "field 'llTitleBarLeft'", LinearLayout.class);
    view2131558511 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitleBar, "field 'tvTitleBar'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.ivTitleBarRight, "field 'ivTitleBarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llTitleBarRight, "field 'llTitleBarRight' and method 'onClick'");
    target.llTitleBarRight = Utils.castView(view, R.id.llTitleBarRight, "field 'llTitleBarRight'", LinearLayout.class);
    view2131558515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.spIndexSelect = Utils.findRequiredViewAsType(source, R.id.spIndexSelect, "field 'spIndexSelect'", Spinner.class);
    target.etRechargeAccount = Utils.findRequiredViewAsType(source, R.id.etRechargeAccount, "field 'etRechargeAccount'", EditText.class);
    target.gvProductList = Utils.findRequiredViewAsType(source, R.id.gvProductList, "field 'gvProductList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnRechargeProduct, "field 'btnRechargeProduct' and method 'onClick'");
    target.btnRechargeProduct = Utils.castView(view, R.id.btnRechargeProduct, "field 'btnRechargeProduct'", Button.class);
    view2131558491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRechargeUnsub, "field 'btnRechargeUnsub' and method 'onClick'");
    target.btnRechargeUnsub = Utils.castView(view, R.id.btnRechargeUnsub, "field 'btnRechargeUnsub'", Button.class);
    view2131558492 = view;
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
    // A second call throws instead of dereferencing the cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBarLeft = null;
    target.tvTitleBarLeft = null;
    target.llTitleBarLeft = null;
    target.tvTitleBar = null;
    target.tvTitleBarRight = null;
    target.ivTitleBarRight = null;
    target.llTitleBarRight = null;
    target.rlTitleBar = null;
    target.spIndexSelect = null;
    target.etRechargeAccount = null;
    target.gvProductList = null;
    target.btnRechargeProduct = null;
    target.btnRechargeUnsub = null;

    // Removing the listeners drops the views' references to the activity through target.
    view2131558511.setOnClickListener(null);
    view2131558511 = null;
    view2131558515.setOnClickListener(null);
    view2131558515 = null;
    view2131558491.setOnClickListener(null);
    view2131558491 = null;
    view2131558492.setOnClickListener(null);
    view2131558492 = null;

    // This marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
