/*
 * Shows the user's own page: onCreate binds the views, sets the title and back icon, and, when the
 * settings preferences mark the user as logged in, shows the stored user ID masked in the middle.
 * onClick handles every row of the page through one switch on the view id. The back area closes
 * the screen, and the sign-out row wipes both preference files, opens the login screen and calls
 * AppManager's exit.
 */
package com.draveno.zyxiucb.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.draveno.zyxiucb.login.LoginActivity;
import com.draveno.zyxiucb.tools.AppManager;

public class MineActivity extends BaseActivity {
    /**
     * Read from the user preferences only when logged in; stays null otherwise.
     */
    private String userID;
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
    @BindView(R.id.ivMineImage)
    ImageView ivMineImage;
    @BindView(R.id.tvMineName)
    TextView tvMineName;
    @BindView(R.id.llMineRechargeRecord)
    LinearLayout llMineRechargeRecord;
    @BindView(R.id.llMineCustomer)
    LinearLayout llMineCustomer;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.llMineSignOut)
    LinearLayout llMineSignOut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("我的");
        ivTitleBarLeft.setVisibility(View.VISIBLE);
        ivTitleBarLeft.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_back));
        SharedPreferences settingPref = getSharedPreferences("com.draveno.xcb.setting", Context.MODE_PRIVATE);
        // A missing key counts as logged out, so the name view keeps its layout text.
        boolean isLogin = settingPref.getBoolean("is_login", false);
        if (isLogin){
            SharedPreferences userPref = getSharedPreferences("com.draveno.xcb.user",Context.MODE_PRIVATE);
            userID = userPref.getString("user_id","");
            // Only IDs of exactly 11 characters are masked and shown; an empty or other-length
            // value leaves the name untouched. Example: 12345678901 keeps characters 0 to 3 and 7
            // to 11, giving 123****8901.
            if (!TextUtils.isEmpty(userID)&& userID.length()==11){
                tvMineName.setText(userID.substring(0,3)+"****"+userID.substring(7,11));
            }
        }
    }
    /**
     * One handler for five views, told apart by id; a new clickable row needs its id both in this
     * annotation and as a case below.
     */
    @OnClick({R.id.llTitleBarLeft,R.id.llMineRechargeRecord,R.id.llMineCustomer,R.id.llAboutUs,R.id.llMineSignOut})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.llTitleBarLeft:
                finish();
                break;
            case R.id.llMineRechargeRecord:
//                点击充值记录
                startActivity(new Intent(this, RechargeRecordActivity.class));
                break;
            case R.id.llMineCustomer:
//                点击客服电话
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000")));
                break;
            case R.id.llAboutUs:
//                点击关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.llMineSignOut:
//                点击退出登录
                SharedPreferences settingPref = getSharedPreferences("com.draveno.xcb.setting",Context.MODE_PRIVATE);
                // commit writes synchronously, so both files are emptied on disk before the login
                // screen starts.
                settingPref.edit().clear().commit();
                SharedPreferences userPref = getSharedPreferences("com.draveno.xcb.user",Context.MODE_PRIVATE);
                userPref.edit().clear().commit();
                startActivity(new Intent(this, LoginActivity.class));
                // Called after startActivity, so the login screen has already been requested when
                // exit runs.
                AppManager.getInstance().exit(false);
                break;
            default:
                break;
        }
    }
}
