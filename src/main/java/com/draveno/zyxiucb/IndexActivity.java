/*
 * Main screen for recharging or unsubscribing an account. It fills the account field from the
 * phone number saved in shared preferences, loads a list of apps from the server into the spinner,
 * then loads the chosen app's products into the grid. Picking an app clears the chosen product and
 * reloads products, and tapping a grid cell records a product. Both action buttons need a
 * non-empty account, initialise BalancePaymentSDK from the current app's keys, and open
 * PayMonthTipsFragment with a mode flag and the chosen product. It also starts and binds
 * CheckUpdateService, and on Android 6.0 and later it requests storage permissions.
 */
package com.draveno.zyxiucb;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvalio.openplatform.entitys.OpenConsumer;
import com.alibaba.fastjson.JSON;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.draveno.zyxiucb.adapter.IndexAppAdapter;
import com.draveno.zyxiucb.adapter.IndexProductAdapter;
import com.draveno.zyxiucb.base.BaseActivity;
import com.draveno.zyxiucb.dialog.PayMonthTipsFragment;
import com.draveno.zyxiucb.mine.MineActivity;
import com.draveno.zyxiucb.model.AppModel;
import com.draveno.zyxiucb.model.BaseModel;
import com.draveno.zyxiucb.model.ProductModel;
import com.draveno.zyxiucb.service.CheckUpdateService;
import com.draveno.zyxiucb.tools.AppManager;
import com.draveno.zyxiucb.tools.Constant;
import com.draveno.zyxiucb.utils.HttpUtil;
import com.draveno.zyxiucb.utils.URLManager;
import com.draveno.zyxiucb.utils.ValueUtil;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.util.TextUtils;

public class IndexActivity extends BaseActivity {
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
    @BindView(R.id.btnRechargeProduct)
    Button btnRechargeProduct;
    @BindView(R.id.btnRechargeUnsub)
    Button btnRechargeUnsub;
    @BindView(R.id.spIndexSelect)
    Spinner spIndexSelect;
    @BindView(R.id.etRechargeAccount)
    EditText etRechargeAccount;
    @BindView(R.id.gvProductList)
    GridView gvProductList;

    /**
     * Both adapters are created once in onCreate and refilled by the fetch callbacks, so the
     * spinner and grid keep the same adapter objects.
     */
    IndexAppAdapter appAdapter;
    IndexProductAdapter productAdapter;

    /**
     * This stays null until the first successful app query. The listeners check it with
     * ValueUtil.ListEmpty and a bounds test before indexing.
     */
    private List<AppModel> appModelList;
    private List<ProductModel> productModelList;
    /**
     * The current app. It is set to the first app after loading and replaced on each spinner
     * selection. GetProductsData reads its ID and initUnicomMusicSDK reads its keys.
     */
    private AppModel appModel;
    /**
     * This stays null until a grid cell is tapped and is reset to null on every app change.
     * Whatever it holds at click time is passed on as "dataProduct".
     */
    private ProductModel productModel;

    private String accountNumber;

    /**
     * This counts back-key presses. It is only ever incremented, so the second press of the
     * activity's life exits the app.
     */
    private int KEY_DOWN_BACK = 0;

    /**
     * This is assigned in updateConn once the service connects and is null before that.
     */
    private CheckUpdateService updateService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The view fields stay null until this bind call, so it must come before any use of them
        // below.
        ButterKnife.bind(this);

        //titlebar
        tvTitleBar.setVisibility(View.VISIBLE);
        ivTitleBarLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.app_name);

        //加载本地帐号
        accountNumber = getSharedPreferences("com.draveno.xcb.user", MODE_PRIVATE).getString("user_phone", "");
        etRechargeAccount.setText(accountNumber);

        //加载数据
        appAdapter = new IndexAppAdapter(this);
        productAdapter = new IndexProductAdapter(this);
        spIndexSelect.setAdapter(appAdapter);
        gvProductList.setAdapter(productAdapter);

        //事件响应处理
        spIndexSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections are ignored if the app list has not arrived yet or the position is
                // beyond the list.
                if (!ValueUtil.ListEmpty(appModelList) && position < appModelList.size()) {
                    appModel = appModelList.get(position);
                    // Clearing the product and the grid highlight keeps a product picked under the
                    // previous app from being sent with the new app's credentials.
                    productModel = null;
                    productAdapter.setSelectItem(-1);
                    GetProductsData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gvProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ValueUtil.ListEmpty(productModelList) && position < productModelList.size()) {
                    productModel = productModelList.get(position);
                    productAdapter.setSelectItem(position);
                }
            }
        });

        //加载数据
        GetAppsData();

        //更新服务
        bindServiceConnection();

        // android 6.0 以上动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            // Request code 123 is never checked, because onRequestPermissionsResult ignores the
            // result.
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // This undoes the binding made in onCreate.
        unbindService(updateConn);
        super.onDestroy();
    }

    //android 6.0权限 hander callback
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * This does nothing while appModel is null. It runs on every button click, so the SDK is
     * re-initialised with the credentials of whichever app is selected at that moment.
     */
    private void initUnicomMusicSDK() {
        if (appModel != null) {
            //初始化版权方appKey
            String appKey = appModel.getAppKey();
            //初始化版权方appSecret
            String appSecret = appModel.getAppSecret();
            //初始化版权方appSyncUrl
            String callbackHost = appModel.getAppSyncUrl();
            //初始化版权方appName
            String callbackScheme = appModel.getAppName();
            //初始化版权方appCompany
            String company = appModel.getAppCompany();
            //客服电话
            String serverPhone = "020-00000000";

            // The app's sync URL is passed as the callback host and its name as the callback
            // scheme.
            OpenConsumer openConsumer = new OpenConsumer(appKey, appSecret, callbackHost, callbackScheme);
            // The base URL can be overridden with the system property "xcb.wopay.url"; otherwise
            // the given default is used.
            BalancePaymentSDK.init(this, openConsumer, System.getProperty("xcb.wopay.url", "http://api.10155.com"), "秀场宝", company, serverPhone);
        }
    }

    /**
     * 加载版权方数据
     */
    private void GetAppsData() {
        String url = URLManager.getInstance().getQueryAppUrl();
        RequestParams params = URLManager.getInstance().getQueryAppParams();
        HttpUtil.post(getContext(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                // Each failure path shows the same toast: an empty body, null data, an empty list
                // or an HTTP failure. If data is null, the previous appModelList is kept.
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BaseModel baseModel = JSON.parseObject(responseString, BaseModel.class);
                    if (baseModel.getData() != null) {
                        appModelList = JSON.parseArray(baseModel.getData().toString(), AppModel.class);
                        if (appModelList != null && appModelList.size() > 0) {
                            // The first app becomes current before the spinner is filled, so
                            // GetProductsData has an app ID to query.
                            appModel = appModelList.get(0);
                            //加载版权方
                            appAdapter.setData(appModelList);
                            //加载产品
                            GetProductsData();
                        } else
                            Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 产品数据
     */
    private void GetProductsData() {
        String url = URLManager.getInstance().getQueryProductUrl();
        // appModel must be non-null here. Both callers reach this only after a non-empty app list
        // has set it.
        RequestParams params = URLManager.getInstance().getQueryProductParams(appModel.getAppID());
        HttpUtil.post(getContext(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BaseModel baseModel = JSON.parseObject(responseString, BaseModel.class);
                    if (baseModel.getData() != null) {
                        // The list is replaced before the size check. If the server returns an
                        // empty list, the grid keeps the old products while taps on them are
                        // dropped by the bounds check.
                        productModelList = JSON.parseArray(baseModel.getData().toString(), ProductModel.class);
                        if (productModelList != null && productModelList.size() > 0) {
                            productAdapter.setData(productModelList);
                        } else
                            Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getContext(), "服务器异常，请稍候再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.llTitleBarLeft, R.id.llTitleBarRight, R.id.btnRechargeProduct, R.id.btnRechargeUnsub})
    public void onClick(View view) {
        // llTitleBarRight is wired to this method but has no case, so its clicks fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.llTitleBarLeft:
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.btnRechargeProduct:
                // The account is re-read from the field at click time. It is not written back to
                // preferences.
                accountNumber = etRechargeAccount.getText().toString();
                if (!ValueUtil.StringEmpty(accountNumber)) {
                    initUnicomMusicSDK();
                    Bundle bundleOrder = new Bundle();
                    // Constant.PAY_ORDER and, in the unsubscribe case, Constant.PAY_UNSUB set the
                    // fragment's mode. Both cases show the fragment under the same tag.
                    bundleOrder.putInt("fragmentType", Constant.PAY_ORDER);
                    bundleOrder.putSerializable("dataProduct", productModel);
                    PayMonthTipsFragment orderPayMonthTipsFragment = new PayMonthTipsFragment();
                    orderPayMonthTipsFragment.setArguments(bundleOrder);
                    orderPayMonthTipsFragment.show(getFragmentManager(), PayMonthTipsFragment.class.getName());
                } else
                    Toast.makeText(this, "请输入充值账号", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnRechargeUnsub:
                accountNumber = etRechargeAccount.getText().toString();
                if (!ValueUtil.StringEmpty(accountNumber)) {
                    initUnicomMusicSDK();
                    Bundle bundleUnsub = new Bundle();
                    bundleUnsub.putInt("fragmentType", Constant.PAY_UNSUB);
                    bundleUnsub.putSerializable("dataProduct", productModel);
                    PayMonthTipsFragment unsubPayMonthTipsFragment = new PayMonthTipsFragment();
                    unsubPayMonthTipsFragment.setArguments(bundleUnsub);
                    unsubPayMonthTipsFragment.show(getFragmentManager(), PayMonthTipsFragment.class.getName());
                } else
                    Toast.makeText(this, "请输入退订账号", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    //返回处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished by default
        // handling. The first press only shows a toast and the second calls AppExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KEY_DOWN_BACK++;
            if (KEY_DOWN_BACK >= 2)
                AppManager.getInstance().AppExit();
            else
                Toast.makeText(getContext(), "再点一次退出程序！", Toast.LENGTH_SHORT).show();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * On connect it hands this activity to the service. onServiceDisconnected leaves updateService
     * as it was.
     */
    private ServiceConnection updateConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            updateService = ((CheckUpdateService.MyBinder) service).getService();
            updateService.setActivity(IndexActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void bindServiceConnection() {
        Intent intentUpdate = new Intent(this, CheckUpdateService.class);
        // Starting the service before binding keeps it running after onDestroy unbinds, because a
        // started service is not stopped by unbinding.
        startService(intentUpdate);
        bindService(intentUpdate, updateConn, Context.BIND_AUTO_CREATE);
    }
}
