/*
 * Shows the result of a WeChat payment in a dialog: a type of 1 shows the success image and
 * message, and any other value shows the failure image and message. The close button only
 * dismisses the dialog.
 */
package com.fenvilin.hld.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilin.hld.R;

/**
 * 微信支付结果Dialog
 */

public class WXPayDialog extends  Dialog{
    private Context context = null;
    private int type;// 1 支付成功，其他为支付失败
    public WXPayDialog(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        Window window = getWindow();
        // The padding is in raw pixels, not dp, so with match-parent width the visible margin on
        // each side varies with screen density.
        window.getDecorView().setPadding(100, 0, 100, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pay_wx);
        // These lookups work only after setContentView; done earlier, they would return null.
        ImageView wxImgMsuccess = (ImageView) findViewById(R.id.img_success);
        ImageView wxImgMfile = (ImageView) findViewById(R.id.img_file);
        TextView wxTvMessage = (TextView) findViewById(R.id.tv_message);
        Button wxBtnClose= (Button) findViewById(R.id.closeBtn);
        // 支付成功
        if(type==1){
            wxImgMsuccess.setVisibility(View.VISIBLE);
            wxImgMfile.setVisibility(View.GONE);
            wxTvMessage.setText("恭喜您！支付成功");
        }else{
            wxImgMsuccess.setVisibility(View.GONE);
            wxImgMfile.setVisibility(View.VISIBLE);
            wxTvMessage.setText("很抱歉！支付失败");
        }
        // Dismisses only; nothing is reported back to the code that opened the dialog.
        wxBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
