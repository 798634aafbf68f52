/*
 * Shows a full-screen transparent dialog offering an app update and, on confirm, starts the
 * download service with the URL passed in the fragment arguments under "downloadUrl". The dialog
 * view is built and bound once and kept in a field, so later calls of onCreateDialog reuse it but
 * still reread the arguments and reset the title and text. Tapping the background, cancel or
 * confirm closes the dialog; only confirm starts the download first.
 */
package com.draveno.zyxiucb.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.service.DowmloadUpdateService;

/**
 * 检查更新Dialog
 */
public class CheckUpdateDialogFragment extends DialogFragment {

    private Dialog dialog;
    @BindView(R.id.rlTipsLayout)
    RelativeLayout rlTipsLayout;
    @BindView(R.id.tvTipsTitle)
    TextView tvTipsTitle;//提示标题
    @BindView(R.id.tvTipsDesc)
    TextView tvTipsDesc;//提示内容
    @BindView(R.id.tvTipsCancel)
    TextView tvTipsCancel;//提示取消
    @BindView(R.id.tvTipsConfirm)
    TextView tvTipsConfirm;//提示确认

    private String downloadUrl;
    private Context mContext;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog==null){
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_checkupdate,null);
            ButterKnife.bind(this,v);

            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(v);
        }

        mContext = getActivity();
        Bundle args = getArguments();
        if (args!=null){
            // A missing key yields an empty string, which is still handed to the service on
            // confirm.
            downloadUrl = args.getString("downloadUrl","");
        }

        tvTipsTitle.setText("版本更新");
        tvTipsDesc.setText("发现新版本，马上更新！");

        return dialog;
    }

    @OnClick({R.id.rlTipsLayout, R.id.tvTipsCancel, R.id.tvTipsConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // The outer layout is the background around the content, so a tap there dismisses.
            case R.id.rlTipsLayout:
                dismiss();
                break;
            case R.id.tvTipsConfirm:
                //开始执行下载服务
                startDownload(downloadUrl);
                dismiss();
                break;
            case R.id.tvTipsCancel:
                dismiss();
                break;
        }
    }

    /**
     * The URL travels to the service as the "downloadUrl" intent extra.
     */
    private void startDownload(String downloadUrl) {
        Intent intent = new Intent(getActivity(), DowmloadUpdateService.class);
        intent.putExtra("downloadUrl",downloadUrl);
        getActivity().startService(intent);
    }
}
