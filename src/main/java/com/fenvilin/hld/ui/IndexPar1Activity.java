/*
 * Shows one shop item's detail. initBaseView reads an id and a type from the launching Intent and
 * posts one of two detail requests. OnResultData parses the reply as IndexParBean1, renders the
 * item's HTML description in the WebView, and fills in the title and price. The commit button then
 * merges the item into the static NMainActivity.shopCarList, closes the activities registered with
 * MyApplication and brings NMainActivity forward. Both request methods read the id field, so it
 * must be set before either runs.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.IndexParBean1;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;

public class IndexPar1Activity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Holds the "id" extra, which is sent as picId when type is "1" and as itemId otherwise.
     */
    String id;
    
    @Override
    protected Class getThisClass() {
        return IndexPar1Activity.class;
    }
    
    @Override
    protected void initBaseView() {
        // Expects the launching Intent to carry extras. Registering with MyApplication lets the
        // cart flow below close this screen along with the others.
        id = getIntent().getExtras().getString("id");
        MyApplication.getInstance().addActivity(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Type "1" requests by picture id and leaves the title to the reply. Any other type,
        // including a missing one, shows the passed title first and requests by item id. Either
        // way, the reply later replaces the title with the item's own.
        if ("1".equals(getIntent().getExtras().getString("type"))) {
            getData();
        } else {
            title.setText(getIntent().getExtras().getString("title"));
            getData1();
        }
        
        
    }
    
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("picId", id);
        params.put("userId", SPUtils.getInstance().getString("id"));
        // OnResultData matches this tag string to route the reply back here.
        OKGOToolPost("获取活动详情1", "https://manager.shop.example//app/index/picDetailByItemsName", params);
        
    }
    
    private void getData1() {
        HttpParams params = new HttpParams();
        params.put("itemId", id);
        params.put("userId", SPUtils.getInstance().getString("id"));
        OKGOToolPost("商品详情", "https://manager.shop.example//app/index/picDetailByItemsId", params);
        
    }
    
    /**
     * 加载数据
     */
    private void load(String data) {
        //设置WebViewClient
        webview.setWebViewClient(new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads a clicked link in this same WebView and returns true, so the system does
                // not hand the link to another app.
                view.loadUrl(url);
                return true;
            }
            
        });
        // The HTML comes straight from the reply. With a null base URL the page loads as
        // about:blank, so relative paths in it have nothing to resolve against.
        webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        setWebView();
    }
    
    @Override
    protected int setLayoutView() {
        return R.layout.activity_index_par;
    }
    
    private void setWebView() {
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
    }
    
    @Override
    public void OnResultData(String tag, String results) {
        if ("获取活动详情1".equals(tag) || "商品详情".equals(tag)) {
            // Both request tags share this parsing because both endpoints reply in the
            // IndexParBean1 shape.
            final IndexParBean1 dataBean = gson.fromJson(results, IndexParBean1.class);
            load(dataBean.getBody().getShopItem().getShopItemsDetail());
            //添加加入购物车功能
            title.setText(dataBean.getBody().getShopItem().getTitle());
            // The price is shown as received, after the currency sign, with no formatting; "12.5"
            // shows as ￥12.5.
            tvPrice.setText("￥" + dataBean.getBody().getShopItem().getSellPrice());
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a sellPrice that parses to more than zero can be added. "0" or "0.00"
                    // shows the toast, while "12.5" proceeds. The price string must be numeric.
                    if (Double.parseDouble(dataBean.getBody().getShopItem().getSellPrice()) > 0) {
                        // Becomes 1 once the cart already holds an entry with the same id.
                        final int[] isHas = {0};
                        ShopListBean.BodyBean.CollectListBean itemsBean = new ShopListBean.BodyBean.CollectListBean();
                        itemsBean.setCashPledge(dataBean.getBody().getShopItem().getCashPledge());
                        itemsBean.setShopTypeParentId(dataBean.getBody().getShopItem().getShopTypeParentId());
                        itemsBean.setShopCarNum(1);
                        
                        itemsBean.setTitle(dataBean.getBody().getShopItem().getTitle());
                        itemsBean.setSellPrice(dataBean.getBody().getShopItem().getSellPrice());
                        itemsBean.setId(dataBean.getBody().getShopItem().getId());
                        itemsBean.setPriceUnit(dataBean.getBody().getShopItem().getPriceUnit());
                        itemsBean.setVessel(dataBean.getBody().getShopItem().getVessel());
                        itemsBean.setOneMoney(dataBean.getBody().getShopItem().getOneMoney());
                        itemsBean.setNorms(dataBean.getBody().getShopItem().getNorms());
                        itemsBean.setInventory(dataBean.getBody().getShopItem().getInventory() + "");
                        itemsBean.setNormOneMoney(dataBean.getBody().getShopItem().getNormOneMoney());
                        itemsBean.setNormSellPrice(dataBean.getBody().getShopItem().getNormSellPrice());
                        itemsBean.setVipOneMoney(dataBean.getBody().getShopItem().getVipOneMoney());
                        itemsBean.setVipSellPrice(dataBean.getBody().getShopItem().getVipSellPrice());
                        itemsBean.setMemberBuy(dataBean.getBody().getShopItem().getMemberBuy());
                        itemsBean.setMainpic(dataBean.getBody().getShopItem().getMainpic());
                        
                        // Scans the cart by id. A match bumps that entry's count and stops, and
                        // the new bean is dropped; with no match the bean is appended with count
                        // 1. For example, with cart [A×1, B×2], adding B gives [A×1, B×3] and
                        // adding C gives [A×1, B×2, C×1]. An empty cart skips the loop and
                        // appends.
                        for (int k = 0; k < NMainActivity.shopCarList.size(); k++) {
                            if (itemsBean.getId().equals(NMainActivity.shopCarList.get(k).getId())) {
                                isHas[0] = 1;
                                int shopCarNum = NMainActivity.shopCarList.get(k).getShopCarNum();
                                NMainActivity.shopCarList.get(k).setShopCarNum(shopCarNum + 1);
                                break;
                            } else {
                                isHas[0] = 0;
                                itemsBean.setShopCarNum(1);
                            }
                        }
                        if (isHas[0] == 0) {
                            NMainActivity.shopCarList.add(itemsBean);
                        }
                        LogUtil.e("详情添加购物车", JSON.toJSONString(NMainActivity.shopCarList));
                        // Closes every activity registered through addActivity, then starts
                        // NMainActivity with CLEAR_TOP and SINGLE_TOP. An existing instance on the
                        // stack is brought forward instead of a new one being stacked on top.
                        MyApplication.getInstance().finishAllActivity();
                        Intent mIntent = new Intent(mActivity, NMainActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // This static field is set before startActivity, so it already holds 3
                        // when NMainActivity starts or resumes.
                        NMainActivity.selectNum = 3;
                        startActivity(mIntent);
                        finish();
                        
                    } else {
                        ToastUtil.showShort(mActivity, "该商品暂时无法购买");
                    }
                }
            });
        }
    }
    
    @Override
    protected FragmentActivity setActivity() {
        return this;
    }
}
