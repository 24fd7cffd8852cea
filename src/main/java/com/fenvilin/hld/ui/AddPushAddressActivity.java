/*
 * Screen for entering a delivery address, in add or edit mode chosen by the "type" extra: "1"
 * shows the add title with empty fields, while any other value shows the edit title and fills the
 * fields from the intent extras. The region is picked from a wheel dialog built from city JSON
 * cached in SPUtils, and the detail, contact name and phone are typed in. On commit the inputs are
 * checked in order and posted through the base activity's OKGOToolPost. OnResultData handles the
 * reply and closes the screen once the server reports success.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.AccountValidatorUtil;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.ArrayList;

public class AddPushAddressActivity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.lin_address1)
    LinearLayout linAddress1;
    @BindView(R.id.lin_address2)
    LinearLayout linAddress2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.lin_address3)
    LinearLayout linAddress3;
    @BindView(R.id.lin_address4)
    LinearLayout linAddress4;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Mode flag read once from the intent in initBaseView; it is compared only against "1".
     */
    String type;

    @Override
    protected Class getThisClass() {
        return AddPushAddressActivity.class;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_add_push_address;
    }

    @Override
    protected void initBaseView() {
        type = getIntent().getExtras().getString("type");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (type.equals("1")) {
            title.setText("添加配送地址");
        } else {
            title.setText("修改配送地址");
            // Edit mode reads address1, address2, name and phone from the launching intent's
            // extras, so the caller must supply them for the fields to be prefilled.
            tvAddress1.setText(getIntent().getExtras().getString("address1"));
            etAddress.setText(getIntent().getExtras().getString("address2"));
            etName.setText(getIntent().getExtras().getString("name"));
            etPhone.setText(getIntent().getExtras().getString("phone"));
        }
        linAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddress2Picker(view);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure with a toast: the region
                // label must no longer equal the fixed prompt literal, then the detail, name and
                // phone must be non-empty, and the phone must pass AccountValidatorUtil.isMobile.
                if ("请点击选中地区".equals(tvAddress1.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请选择配送地区");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入详细地址门牌号");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入联系人手机号");
                    return;
                }
                if (!AccountValidatorUtil.isMobile(etPhone.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入正确的手机号");
                    return;
                }
                HttpParams mHttpParams = new HttpParams();
                // The id extra is sent only when it is non-empty, so a launch without it posts no
                // id key at all.
                if (!TextUtils.isEmpty(getIntent().getExtras().getString("id"))) {
                    mHttpParams.put("id", getIntent().getExtras().getString("id"));
                }
                mHttpParams.put("area", tvAddress1.getText().toString());
                mHttpParams.put("userId", SPUtils.getInstance().getString("id"));
                mHttpParams.put("address", etAddress.getText().toString());
                // isDefault is always sent as "1", whichever mode is active.
                mHttpParams.put("isDefault", "1");
                mHttpParams.put("contactName", etName.getText().toString());
                mHttpParams.put("phone", etPhone.getText().toString());
                // The first argument is the tag that OnResultData tests for, so the two literals
                // must stay identical or that method's branch never handles the reply.
                OKGOToolPost("修改配送地址", "https://api.example//app/userAddress/saveOrUpdate", mHttpParams);
            }
        });
    }

    /**
     * Builds the Province list by parsing the "pushCityJson" preference, so that cache must hold a
     * JSON array matching Province; any exception while parsing or building the dialog is caught
     * and its stack trace shown as a toast instead of crashing the screen.
     */
    public void onAddress2Picker(View v) {
        try {
            ArrayList<Province> options1Items = new ArrayList<>();
            options1Items.addAll(JSON.parseArray(SPUtils.getInstance().getString("pushCityJson"), Province.class));
            AddressPicker picker = new AddressPicker(this, options1Items);
            picker.setCanLoop(false);
            // The province wheel is hidden, and the initial selection is fixed by the three
            // literals whatever the label currently shows.
            picker.setHideProvince(true);
            picker.setWheelModeEnable(true);
            picker.setSelectedItem("山西省", "太原", "小店");
            picker.setOnLinkageListener(new OnLinkageListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The three area names are joined with no separator; the resulting text is
                    // what the commit check compares against the prompt and what is posted as
                    // area.
                    tvAddress1.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
            });
            // Setting the dialog window's width to the display width before show makes the picker
            // span the full screen width.
            Display display = picker.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = picker.getWindow().getAttributes();
            lp.width = display.getWidth();
            picker.getWindow().setAttributes(lp);
            picker.show();
        } catch (Exception e) {
            ToastUtil.showShort(mActivity, LogUtils.toStackTraceString(e));
        }

    }

    @Override
    public void OnResultData(String sign, String results) {
        if ("修改配送地址".equals(sign)) {
            ResDataBean data = gson.fromJson(results, ResDataBean.class);
            if (data.isSuccess()) {
                ToastUtil.showShort(mActivity, "保存成功");
                finish();
            }
        }
    }
}
