package com.draveno.zyxiucb.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.zyxiucb.R;

public class DownloadTipsFragment_ViewBinding<T extends DownloadTipsFragment> implements Unbinder {
  protected T target;

  private View ivDownloadTipsCloseView;

  private View btnDownloadTipsView;

  @UiThread
  public DownloadTipsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDownloadTipsClose, "field 'ivDownloadTipsClose' and method 'onClick'");
    target.ivDownloadTipsClose = Utils.castView(view, R.id.ivDownloadTipsClose, "field 'ivDownloadTipsClose'", ImageView.class);
    ivDownloadTipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDownloadTipsImage = Utils.findRequiredViewAsType(source, R.id.ivDownloadTipsImage, "field 'ivDownloadTipsImage'", ImageView.class);
    target.tvDownloadTipsName = Utils.findRequiredViewAsType(source, R.id.tvDownloadTipsName, "field 'tvDownloadTipsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDownloadTips, "field 'btnDownloadTips' and method 'onClick'");
    target.btnDownloadTips = Utils.castView(view, R.id.btnDownloadTips, "field 'btnDownloadTips'", Button.class);
    btnDownloadTipsView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDownloadTipsClose = null;
    target.ivDownloadTipsImage = null;
    target.tvDownloadTipsName = null;
    target.btnDownloadTips = null;

    ivDownloadTipsCloseView.setOnClickListener(null);
    ivDownloadTipsCloseView = null;
    btnDownloadTipsView.setOnClickListener(null);
    btnDownloadTipsView = null;

    this.target = null;
  }
}
