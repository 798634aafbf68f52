package com.draveno.zyxiucb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.zyxiucb.R;

public class PayMonthTipsFragment_ViewBinding<T extends PayMonthTipsFragment> implements Unbinder {
  protected T target;

  private View ivMonthTipsCloseView;

  private View btnMonthTipsView;

  private View rlMonthTipsLayoutView;

  @UiThread
  public PayMonthTipsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivMonthTipsClose, "field 'ivMonthTipsClose' and method 'onViewClicked'");
    target.ivMonthTipsClose = Utils.castView(view, R.id.ivMonthTipsClose, "field 'ivMonthTipsClose'", ImageView.class);
    ivMonthTipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthTipsName = Utils.findRequiredViewAsType(source, R.id.tvMonthTipsName, "field 'tvMonthTipsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMonthTips, "field 'btnMonthTips' and method 'onViewClicked'");
    target.btnMonthTips = Utils.castView(view, R.id.btnMonthTips, "field 'btnMonthTips'", Button.class);
    btnMonthTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMonthTipsLayout, "field 'rlMonthTipsLayout' and method 'onViewClicked'");
    target.rlMonthTipsLayout = Utils.castView(view, R.id.rlMonthTipsLayout, "field 'rlMonthTipsLayout'", RelativeLayout.class);
    rlMonthTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMonthTipsClose = null;
    target.tvMonthTipsName = null;
    target.btnMonthTips = null;
    target.rlMonthTipsLayout = null;

    ivMonthTipsCloseView.setOnClickListener(null);
    ivMonthTipsCloseView = null;
    btnMonthTipsView.setOnClickListener(null);
    btnMonthTipsView = null;
    rlMonthTipsLayoutView.setOnClickListener(null);
    rlMonthTipsLayoutView = null;

    this.target = null;
  }
}
