/*
 * Builds a home screen from three requests sent in initBaseView: banner pictures, top-level
 * product categories and lower advertisements, each answered through OnResultData by its tag. The
 * category reply sends a further GET for icon URLs, and only that second reply appends three fixed
 * entries and sets the category adapter, so the grid fills after both calls return. toParData
 * takes a picture bean and either shows its remarks as a toast or opens one of four activities by
 * linkType. A search header fades in as the scroll view moves through its first stretch.
 */
package com.fenvilin.hld.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.IndexDownAdapter;
import com.fenvilin.hld.Adapter.IndexItemAdapter;
import com.fenvilin.hld.Bean.IndexPicBean;
import com.fenvilin.hld.Bean.ShopStaseBean;
import com.fenvilin.hld.Bean.ShopStaseBean2;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.tools.BaseTools;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.IndexPar1Activity;
import com.fenvilin.hld.ui.IndexPar2Activity;
import com.fenvilin.hld.ui.IndexPar3Activity;
import com.fenvilin.hld.ui.IndexPar4Activity;
import com.fenvilin.hld.ui.SearchActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class IndexFragment1 extends BaseDataFragment {


    @BindView(R.id.edit_queryVegetable)
    TextView editQueryVegetable;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.lin_search)
    FrameLayout linSearch;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_item_data)
    RecyclerView rvItemData;
    @BindView(R.id.rv_down_data)
    RecyclerView rvDownData;
    @BindView(R.id.ns)
    NestedScrollView ns;

    public IndexFragment1() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the view returned by the base class, filling the annotated fields
        // through IndexFragment1_ViewBinding.
        this.unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected Class getThisClass() {
        return IndexFragment1.class;
    }


    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void initBaseView(View mView) {

        // The category grid uses five columns; nested scrolling is turned off on both lists so
        // scrolling is handled by the enclosing NestedScrollView.
        rvItemData.setLayoutManager( new GridLayoutManager(getActivity(), 5));
        rvItemData.setHasFixedSize(false);
        rvItemData.setNestedScrollingEnabled(false);
        rvDownData.setLayoutManager( new LinearLayoutManager(getActivity()));
        rvDownData.setHasFixedSize(false);
        rvDownData.setNestedScrollingEnabled(false);
        // The same picture endpoint serves the banner with type "1" and the lower advertisements
        // with type "2"; the tag keeps the two replies apart.
        HttpParams params = new HttpParams();
        params.put("type", "1");
        OKGOToolPost("轮播图", "https://manager.shop.example//app/index/indexPic", params);

        HttpParams params1 = new HttpParams();
        params1.put("type", "0");
        OKGOToolPost("获取首页商品大类", "https://manager.shop.example//app/item/getItemParentType", params1);

        HttpParams params2 = new HttpParams();
        params2.put("type", "2");
        OKGOToolPost("首页下至广告", "https://manager.shop.example//app/index/indexPic", params2);

        editQueryVegetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, SearchActivity.class);
                // The current activity is registered with MyApplication before the search screen
                // is started.
                MyApplication.getInstance().addActivity(getActivity());
                startActivity(mIntent);
            }
        });

        // The header starts fully transparent. The listener maps scroll offset to alpha: 0 at or
        // above the top, scrollY divided by the limit in between, and 1 at or past the limit.
        linSearch.setAlpha(0);
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The limit comes from BaseTools.dip2px(mActivity, 65). Example: if that returns
                // 130, scrollY 65 gives alpha 0.5 and scrollY 200 gives 1.
                int ScrollY = BaseTools.dip2px(mActivity,65);//滑动变化最大距离
                if( scrollY<=0) {
                    linSearch.setAlpha(0);
                }else if(scrollY>0 && scrollY < ScrollY) {
                    float p = (float)scrollY/ScrollY * (float)1;
                    linSearch.setAlpha(p);
                }else {
                    linSearch.setAlpha(1);
                }
            }
        });

    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_index1;
    }




    /**
     * 轮播图图片banner图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads whatever the banner passes as path, here the main picture strings
            // collected in imagePaths.
            Glide.with(context).load(path).into(imageView);
        }
    }


    /**轮播图*/
    ArrayList<String> imagePaths = new ArrayList<>( );
    /**首页分类*/
    IndexItemAdapter mAdapter1;
    /**首页广告*/
    IndexDownAdapter mAdapter2;
    /**首页商品大类*/
    List<ShopStaseBean.BodyBean.ParentTypeBean> mList = new ArrayList<>( );

    /**
     * A non-empty remarks value is shown as a toast and stops navigation. Otherwise linkType "1"
     * to "4" picks IndexPar1Activity to IndexPar4Activity, passing id and title as strings, plus
     * type for "1" and url for "4". Any other linkType does nothing. String concatenation turns a
     * null id, title or url into the text "null".
     */
    public void toParData(IndexPicBean.BodyBean.ShopIndexPicListBean bean) {
        if(!TextUtils.isEmpty(bean.getRemarks())){
            ToastUtil.showShort(mActivity,""+bean.getRemarks());
            return;
        }
        /**
         * 按 linkType 打开对应页面
         */
        if("1".equals(bean.getLinkType())){
            Intent mIntent = new Intent(mActivity, IndexPar1Activity.class);
            mIntent.putExtra("id", ""+bean.getId( ));
            mIntent.putExtra("type", "1");
            mIntent.putExtra("title",""+bean.getTitle( ));
            startActivity(mIntent);
        }
        if("2".equals(bean.getLinkType())){
            Intent mIntent = new Intent(mActivity, IndexPar2Activity.class);
            mIntent.putExtra("id", ""+bean.getId( ));
            mIntent.putExtra("title",""+bean.getTitle( ));
            startActivity(mIntent);
        }
        if("3".equals(bean.getLinkType())){
            Intent mIntent = new Intent(mActivity, IndexPar3Activity.class);
            mIntent.putExtra("id", ""+bean.getId( ));
            mIntent.putExtra("title",""+bean.getTitle( ));
            startActivity(mIntent);
        }
        if("4".equals(bean.getLinkType())){
            Intent mIntent = new Intent(mActivity, IndexPar4Activity.class);
            mIntent.putExtra("id", ""+bean.getId( ));
            mIntent.putExtra("title",""+bean.getTitle( ));
            mIntent.putExtra("url",""+bean.getUrl( ));
            startActivity(mIntent);
        }

    }

    @Override
    public void OnResultData(String tag, String result) {
        /**
         * 轮播图
         * */
        if("轮播图".equals(tag)){
            IndexPicBean dataBean = gson.fromJson(result,IndexPicBean.class);
            // imagePaths is cleared first so a repeated reply does not add the same pictures
            // twice.
            imagePaths.clear();
            for (int i = 0; i <dataBean.getBody().getShopIndexPicList().size() ; i++) {
                imagePaths.add(""+dataBean.getBody().getShopIndexPicList().get(i).getMainPic());
            }
            // Slides change every 5000 ms. The click listener looks the bean up in the same parsed
            // list at position minus one.
            banner.setDelayTime(5000);
            banner.setImages(imagePaths)
                    .setImageLoader(new GlideImageLoader( ))
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            toParData(dataBean.getBody().getShopIndexPicList().get(position-1));
                        }
                    })
                    .start( );
        }
        /**
         * 获取首页商品大类
         * */
        if("获取首页商品大类".equals(tag)){
            ShopStaseBean mBean =  gson.fromJson(result, ShopStaseBean.class);
            // mList is replaced by the server list here and extended only when the icon reply
            // arrives, so no adapter is set on the grid if that second request does not return.
            mList = mBean.getBody().getParentType();
            OKGOToolGet("首页商品大类Icon后3类","https://manager.shop.example/apk/index_icon.json");
        }
        if("首页商品大类Icon后3类".equals(tag)){
            ShopStaseBean2 mUrlBean =  gson.fromJson(result, ShopStaseBean2.class);
            // The three fixed entries go after the server categories and take their icon URLs from
            // the JSON reply.
            mList.add(new ShopStaseBean.BodyBean.ParentTypeBean("充值卡",mUrlBean.getCarIconUrl()));
            mList.add(new ShopStaseBean.BodyBean.ParentTypeBean("99VIP",mUrlBean.getVipIconUrl()));
            mList.add(new ShopStaseBean.BodyBean.ParentTypeBean("用户中心",mUrlBean.getMyCenterUrl()));
            mAdapter1 = new IndexItemAdapter(mList);
            rvItemData.setAdapter( mAdapter1);
        }



        /**
         * 首页下至广告
         * */
        if("首页下至广告".equals(tag)){
            IndexPicBean dataBean = gson.fromJson(result,IndexPicBean.class);
            List<IndexPicBean.BodyBean.ShopIndexPicListBean> mAmList = dataBean.getBody().getShopIndexPicList();
            // The adapter receives a one-element list holding an empty string, the full picture
            // list and this fragment.
            ArrayList<String> mList = new ArrayList<>();
            mList.add("");
            mAdapter2 = new IndexDownAdapter(mList,dataBean.getBody().getShopIndexPicList(),this);
            rvDownData.setAdapter( mAdapter2);
        }

    }
}
