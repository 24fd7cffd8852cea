package com.fenvilin.hld.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilin.hld.R;

/**
 * 领取优惠券弹窗：显示赠送的优惠券金额
 */
public class CouponReceiveDialog extends Dialog {

    private String money;

    public CouponReceiveDialog(Context context, String money) {
        super(context);
        this.money = money;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_coupon);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        tv_message.setText(money + "元");
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dialogShow() {
        show();
    }
}
