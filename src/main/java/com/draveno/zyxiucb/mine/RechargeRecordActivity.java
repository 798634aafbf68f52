/*
 * Shows the recharge-record screen, setting only its layout with no view binding or click
 * handling.
 */
package com.draveno.zyxiucb.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.base.BaseActivity;

public class RechargeRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
    }
}
