/*
 * Implements ButterKnife's binding for FindActivity. The constructor looks up every annotated view
 * in the source hierarchy, casts it and assigns it to the activity's fields. It also wires both
 * title-bar containers to the activity's onClick through debouncing listeners. unbind reverses
 * this: it nulls the fields, detaches the listeners and drops the target, so the binding can be
 * cleared only once.
 */
package com.draveno.zyxiucb.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.zyxiucb.R;

public class FindActivity_ViewBinding<T extends FindActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's field so unbind can still detach the listener after it has
   * nulled target.llTitleBarLeft; llTitleBarRightView serves the same purpose.
   */
  private View llTitleBarLeftView;

  private View llTitleBarRightView;

  /**
   * Runs on the UI thread during ButterKnife.bind. Each required lookup throws, with the quoted
   * field description, if the id is missing from the layout or the view has the wrong type.
   */
  @UiThread
  public FindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTitleBarLeft, "field 'ivTitleBarLeft'", ImageView.class);
    target.tvTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleBarLeft, "field 'tvTitleBarLeft'", TextView.class);
    // Found as a plain View first, so the same reference can serve both as the field's value,
    // after the cast, and as the click source.
    view = Utils.findRequiredView(source, R.id.llTitleBarLeft, "field 'llTitleBarLeft' and method 'onClick'");
    target.llTitleBarLeft = Utils.castView(view, R.id.llTitleBarLeft, "field 'llTitleBarLeft'", LinearLayout.class);
    llTitleBarLeftView = view;
    // The debouncing listener drops repeated taps that arrive before the main thread lets clicks
    // through again, so a double tap does not call finish() twice.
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
    llTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.lvFind = Utils.findRequiredViewAsType(source, R.id.lvFind, "field 'lvFind'", ListView.class);
    target.srflFind = Utils.findRequiredViewAsType(source, R.id.srflFind, "field 'srflFind'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call reaches this check with target already null and throws, so unbind is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBarLeft = null;
    target.tvTitleBarLeft = null;
    target.llTitleBarLeft = null;
    target.tvTitleBar = null;
    target.tvTitleBarRight = null;
    target.ivTitleBarRight = null;
    target.llTitleBarRight = null;
    target.rlTitleBar = null;
    target.lvFind = null;
    target.srflFind = null;

    // Clearing the listeners breaks the references from the views back to the activity through the
    // anonymous listener classes.
    llTitleBarLeftView.setOnClickListener(null);
    llTitleBarLeftView = null;
    llTitleBarRightView.setOnClickListener(null);
    llTitleBarRightView = null;

    this.target = null;
  }
}
