/*
 * Logs a user in by phone number and SMS code. onCreate sends an already logged-in user straight
 * to IndexActivity. Tapping "get code" checks the phone number and posts it to the SMS endpoint; a
 * successful reply saves the sid and starts a 120-second countdown that blocks repeat requests.
 * Tapping login checks the phone and code, then posts phone, code and sid; on success it writes
 * the profile to the user preferences, sets IS_LOGIN in the setting preferences, and opens
 * IndexActivity. The phone, code, sid and countdown state live in fields shared by the click
 * handler, the HTTP callbacks and the inner timer.
 */
package com.draveno.zyxiucb.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.draveno.zyxiucb.IndexActivity;
import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.base.BaseActivity;
import com.draveno.zyxiucb.entity.PreferenceSettingEntity;
import com.draveno.zyxiucb.entity.PreferenceUserEntity;
import com.draveno.zyxiucb.model.BaseModel;
import com.draveno.zyxiucb.model.PhoneLoginModel;
import com.draveno.zyxiucb.model.SmsCodeModel;
import com.draveno.zyxiucb.utils.HttpUtil;
import com.draveno.zyxiucb.utils.URLManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivLoginLogo)
    ImageView ivLoginLogo;
    @BindView(R.id.etLoginPhone)
    EditText etLoginPhone;
    @BindView(R.id.tvLoginGetCode)
    TextView tvLoginGetCode;
    @BindView(R.id.etLoginCode)
    EditText etLoginCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Stays empty until an SMS-code reply supplies it, so a login attempted without first
     * requesting a code sends an empty sid.
     */
    private String sid = "";
    private String phone = "";
    private String verifyCode = "";
    /**
     * Seconds left in the resend countdown. It sets the timer length in SmsCountDown and is
     * decremented by every onTick.
     */
    private int totalTime = 120;
    /**
     * Set when an SMS code has been sent and cleared only in CountDown.onFinish; while it is true,
     * tapping "get code" shows a prompt instead of sending a request.
     */
    private boolean isGetVerifyCode = false;
    /** The running resend countdown, cancelled when the screen is destroyed. */
    private CountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        SharedPreferences settingPreferences = this.getSharedPreferences("com.draveno.xcb.setting", Context.MODE_PRIVATE);
        boolean isLogin = settingPreferences.getBoolean(PreferenceSettingEntity.IS_LOGIN, false);
        // The flag is true only after phoneLogin has committed it, so a returning user skips this
        // screen. finish() removes it from the back stack.
        if (isLogin) {
            startActivity(new Intent(this.getContext(),IndexActivity.class));
            finish();
        }
    }

    /**
     * Checks the phone field and returns true only when it is non-empty, at least 11 characters
     * long, and fully matches the pattern. The pattern is anchored and demands a listed two- or
     * three-digit prefix followed by exactly 8 digits. For example, "13812345678" passes via
     * 13[0-9], while "14412345678" and "15412345678" fail.
     */
    public boolean checkPhone() {
        boolean result = false;
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (phone.length() < 11) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            } else {
                String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(phone);
                if (m.matches()) {
                    result = true;
                } else {
                    Toast.makeText(this, "手机号码格式不对", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return result;
    }

    /**
     * Returns true only when the code has at least 6 characters and every character is a digit,
     * because matches() requires the whole string to fit [0-9]*. For example, "123456" passes and
     * "12345a" fails; longer all-digit codes also pass.
     */
    public boolean checkCode() {
        boolean result = false;
        if (verifyCode.isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            if (verifyCode.length() < 6) {
                Toast.makeText(this, "验证码不能少于6位", Toast.LENGTH_SHORT).show();
            } else {
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(verifyCode);
                if (isNum.matches()) {
                    result = true;
                }
            }
        }
        return result;
    }
    /**
     * Disables the resend label before the timer starts. For example, totalTime 120 gives a 120000
     * ms timer ticking every 1000 ms.
     */
    private void SmsCountDown() {
        tvLoginGetCode.setClickable(false);
        countDown = new CountDown(totalTime * 1000, 1000);
        countDown.start();
    }

    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * The reply is parsed in two stages: the outer BaseModel, then its data field, turned back
     * into a JSON string and parsed as SmsCodeModel. The countdown starts only when both stages
     * yield a value, and every other outcome shows the same server-error toast.
     */
    private void getSmsCode() {
        String url = URLManager.getInstance().getSmsVerifyCodeUrl();
        RequestParams params = URLManager.getInstance().getSmsVerifyCodeParams(phone,"0");
        HttpUtil.post(getContext(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BaseModel baseModel = JSON.parseObject(responseString, BaseModel.class);
                    if (baseModel.getData() != null) {
                        SmsCodeModel smsCodeModel = JSON.parseObject(baseModel.getData().toString(), SmsCodeModel.class);
                        if (smsCodeModel!=null){
                            isGetVerifyCode = true;
                            sid = smsCodeModel.getSid();
                            SmsCountDown();
                            Toast.makeText(getContext(),"已发送验证码，请注意查收",Toast.LENGTH_SHORT).show();
                        }else {

                            Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends the phone, the code and the sid obtained from the earlier SMS request. On a parsed
     * reply it commits the user profile first and the login flag second, both synchronously,
     * before opening IndexActivity. That order guarantees the next onCreate sees IS_LOGIN true
     * only once the profile is stored.
     */
    private void phoneLogin() {
        String url = URLManager.getInstance().getPhoneLoginUrl();
        RequestParams params = URLManager.getInstance().getPhoneLoginParams(phone,verifyCode,sid);
        HttpUtil.post(getContext(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null && !TextUtils.isEmpty(responseString)) {
                    BaseModel baseModel = JSON.parseObject(responseString, BaseModel.class);
                    if (baseModel.getData() != null) {
                        PhoneLoginModel phoneLoginModel = JSON.parseObject(baseModel.getData().toString(), PhoneLoginModel.class);
                        if (phoneLoginModel!=null){
                            SharedPreferences userPreferences = getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = userPreferences.edit();
                            editor.putString(PreferenceUserEntity.USER_ID,phoneLoginModel.getUserID());
                            editor.putString(PreferenceUserEntity.USER_APP_TYPE,phoneLoginModel.getUserAppType());
                            editor.putString(PreferenceUserEntity.USER_NAME,phoneLoginModel.getUserName());
                            editor.putString(PreferenceUserEntity.USER_NICK_NAME,phoneLoginModel.getUserNickName());
                            editor.putString(PreferenceUserEntity.USER_PHONE,phoneLoginModel.getUserPhone());
                            editor.putInt(PreferenceUserEntity.USER_LEVEL,phoneLoginModel.getUserLevel());
                            editor.putInt(PreferenceUserEntity.USER_LOGIN_TYPE,phoneLoginModel.getUserLoginType());
                            editor.putString(PreferenceUserEntity.USER_UNICOM_ORDER_ACCESS_TOKEN,phoneLoginModel.getAccessToken());
                            editor.commit();

                            SharedPreferences settingPreferences = getSharedPreferences("com.draveno.xcb.setting", Context.MODE_PRIVATE);
                            SharedPreferences.Editor settingEditor = settingPreferences.edit();
                            settingEditor.putBoolean(PreferenceSettingEntity.IS_LOGIN,true);
                            settingEditor.commit();

                            startActivity(new Intent(getContext(),IndexActivity.class));
                            finish();
                        }else {

                            Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getContext(),"服务器异常，请稍候再试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Both handlers re-read the EditText contents on every tap, so edits made since the last tap
     * are what get validated and sent.
     */
    @OnClick({R.id.tvLoginGetCode, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLoginGetCode:
                phone = etLoginPhone.getText().toString();
                // A failed phone check and a code already pending both fall to the same generic
                // prompt.
                if (checkPhone() && !isGetVerifyCode) {
                    getSmsCode();
                } else {
                    Toast.makeText(this, "请输入手机号和验证码！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnLogin:
                phone = etLoginPhone.getText().toString();
                verifyCode = etLoginCode.getText().toString();
                if (checkPhone()&&checkCode()){
                    phoneLogin();
                }else {
                    Toast.makeText(this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so it reads and writes the activity's label, totalTime and isGetVerifyCode
     * directly. It runs its callbacks on the thread that started it, here the UI thread.
     */
    class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Re-enables requesting a code by restoring the label, making it clickable, clearing
         * isGetVerifyCode and resetting totalTime for the next countdown.
         */
        @Override
        public void onFinish() {
            totalTime = 120;
            tvLoginGetCode.setText("重新获取验证码");
            tvLoginGetCode.setClickable(true);
            isGetVerifyCode = false;
        }
        /**
         * Decrements the shared counter once per tick and shows the remaining seconds while the
         * counter is above zero. For example, starting from 120, the first tick shows 119.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            totalTime--;
            if (totalTime > 0) {
                tvLoginGetCode.setText(totalTime + "s后重新发送");
            }
        }
    }
}
