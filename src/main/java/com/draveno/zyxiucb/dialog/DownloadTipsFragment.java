/*
 * Shows a full-screen transparent dialog with a download prompt made of an image, a name and a
 * button. The view is inflated and bound to the fields once, then kept with the dialog for later
 * calls of onCreateDialog. Clicks on the close icon and on the button both reach onClick, which
 * dismisses only for the close icon.
 */
package com.draveno.zyxiucb.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.zyxiucb.R;

/**
 * 下载提示Dialog
 */
public class DownloadTipsFragment extends DialogFragment {

    @BindView(R.id.ivDownloadTipsClose)
    ImageView ivDownloadTipsClose;
    @BindView(R.id.ivDownloadTipsImage)
    ImageView ivDownloadTipsImage;
    @BindView(R.id.tvDownloadTipsName)
    TextView tvDownloadTipsName;
    @BindView(R.id.btnDownloadTips)
    Button btnDownloadTips;

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building only while dialog is null keeps the first view and its bindings across repeated
        // calls.
        if (dialog==null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_download_tips,null);
            ButterKnife.bind(this,view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }
        return dialog;
    }

    @OnClick({R.id.ivDownloadTipsClose, R.id.btnDownloadTips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDownloadTipsClose:
                dismiss();
                break;
        }
    }
}
