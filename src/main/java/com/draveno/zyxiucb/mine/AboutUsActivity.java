/*
 * Shows the about-us screen: after the layout is set, ButterKnife.bind fills the annotated
 * title-bar fields, then onCreate shows the title text and a left icon, and a tap on the left area
 * closes the screen.
 */
package com.draveno.zyxiucb.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.ivTitleBarLeft)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tvTitleBarLeft)
    TextView tvTitleBarLeft;
    @BindView(R.id.llTitleBarLeft)
    LinearLayout llTitleBarLeft;
    @BindView(R.id.tvTitleBar)
    TextView tvTitleBar;
    @BindView(R.id.tvTitleBarRight)
    TextView tvTitleBarRight;
    @BindView(R.id.ivTitleBarRight)
    ImageView ivTitleBarRight;
    @BindView(R.id.llTitleBarRight)
    LinearLayout llTitleBarRight;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must run after setContentView, since binding looks the views up in the inflated layout,
        // and before any field below is touched.
        ButterKnife.bind(this);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("关于我们");
        ivTitleBarLeft.setVisibility(View.VISIBLE);
        ivTitleBarLeft.setImageResource(R.mipmap.ic_default);
    }
    /**
     * Takes no View because only the left title-bar area is bound to it.
     */
    @OnClick(R.id.llTitleBarLeft)
    public void onClick(){
        finish();
    }
}
