/*
 * Hosts a BalanceListDataFragment in the fl container, with the screen title and the fragment both
 * taken from the name extra of the starting intent; the back view closes the screen.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.ui.fragment.BalanceListDataFragment;

public class MyMoneyParActivity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.fl)
    FrameLayout fl;
    BalanceListDataFragment mFragment;

    @Override
    protected Class getThisClass() {
        return MyMoneyParActivity.class;
    }

    @Override
    protected void initBaseView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a bundle that holds name.
        title.setText(getIntent().getExtras().getString("name"));
        // The fragment gets the same name as the title, so the title and the list both follow that
        // one extra.
        mFragment = BalanceListDataFragment.getInstance(getIntent().getExtras().getString("name"));
        getSupportFragmentManager().beginTransaction().add(R.id.fl, mFragment).commit();
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_my_money_par;
    }

    @Override
    public void OnResultData(String tag, String result) {

    }
}
