/*
 * Shows a payment outcome: the type passed to the constructor picks between the success icon and
 * message and the failure icon and message. The constructor configures the window. onCreate
 * inflates the layout and applies that choice when the dialog is first created.
 */
package com.fenvilin.hld.ui.dialog;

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

public class PayDialog extends Dialog {

    private Context context = null;
    private int type;

    public PayDialog(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        Window dialogWindow = getWindow();
        // Leaves 100 px of horizontal inset on each side inside a full-width, transparent window,
        // so the content appears centered with side margins.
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
        this.setContentView(R.layout.dialog_pay);
        // These lookups must follow setContentView; before it they would return null and the
        // visibility calls below would fail.
        ImageView img_success = (ImageView) findViewById(R.id.img_success);
        ImageView img_file = (ImageView) findViewById(R.id.img_file);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        // Only type 1 counts as success; every other value, such as 0 or 2, takes the failure
        // branch.
        if (type == 1) {
            img_success.setVisibility(View.VISIBLE);
            img_file.setVisibility(View.GONE);
            tv_message.setText("恭喜您！支付成功");
        } else {
            img_success.setVisibility(View.GONE);
            img_file.setVisibility(View.VISIBLE);
            tv_message.setText("很抱歉！支付失败");
        }

    }

}
