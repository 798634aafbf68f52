/*
 * Shows a "Discover" screen with a title bar, a list and a pull-to-refresh wrapper, all bound from
 * its layout by ButterKnife. Only the title bar is set up here: a centered title and a left icon
 * that closes the screen. The right side of the bar accepts clicks but reacts to none.
 */
package com.draveno.zyxiucb.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.base.BaseActivity;

/**
 * The ButterKnife-annotated fields are filled by the generated FindActivity_ViewBinding when
 * ButterKnife.bind runs, so they stay null until then.
 */
public class FindActivity extends BaseActivity {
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
    @BindView(R.id.lvFind)
    ListView lvFind;
    @BindView(R.id.srflFind)
    SwipeRefreshLayout srflFind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        // Must come after setContentView, because binding looks up each annotated id in the
        // inflated layout and fails if the views are not there yet.
        ButterKnife.bind(this);
        // The title and left icon are made visible explicitly, which suggests the shared title-bar
        // layout may start with them hidden.
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("发现");
        ivTitleBarLeft.setVisibility(View.VISIBLE);
        ivTitleBarLeft.setImageResource(R.mipmap.ic_default);
    }
    @OnClick({R.id.llTitleBarLeft, R.id.llTitleBarRight})
    public void onClick(View view){
        // Both title-bar halves are routed here by the generated binding. Only the left one acts,
        // and finish() returns to the previous screen.
        switch (view.getId()){
            case R.id.llTitleBarLeft:
                finish();
                break;
            case R.id.llTitleBarRight:
                break;
        }
    }
}
