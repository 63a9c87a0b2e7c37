/*
 * Shows a category list beside a grid of goods, with native and interstitial ads. onCreateView
 * inflates the layout once; initCate then fills lvCategory and initGoods fills gvGoods. Both
 * widgets are looked up in initView, which must have run before those responses arrive. The
 * category adapter receives this fragment as its OnClickCateListener, so picking a category calls
 * onClickCateListener, which loads goods into the grid again.
 */
package com.fm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.BaseFragment;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdCate;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdCate;
import com.fm.base.adapter.CateAdapter;
import com.fm.base.adapter.GoodsAdapter;
import com.fm.base.inter.OnClickCateListener;
import com.fm.base.model.Category;
import com.fm.base.model.Good;
import com.fm.base.request.CategorytRequest;
import com.fm.base.request.ContentRequest;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

public class CategoryFragment extends BaseFragment implements OnClickCateListener {
    private View view;
    private boolean isVisibleToUser = false;

    /**
     * Set in initView and read by every goods callback, which replaces its adapter.
     */
    private GridView gvGoods;
    private ListView lvCategory;
    private CateAdapter cateAdapter;
    private GoodsAdapter goodsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached layout also keeps initCate and initGoods from running a second
        // time.
        if (ObjectUtil.isNotNull(view))
            return view;
        view = inflater.inflate(R.layout.view_page_category, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.init(getActivity());
        if (BuildConfig.isShow) {
            View im_bg = view.findViewById(R.id.im_bg);
            if (im_bg != null) {
                im_bg.setVisibility(View.VISIBLE);
            }
        }
        // Shows ads here when visibility arrived before the layout existed, because initAd
        // returned early then.
        if (isVisibleToUser) {
            initAd();
        }
        initCate();
        // 初始化数据
        initGoods();
        return view;
    }

    /**
     * 监听Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        setMenuVisibility(isVisibleToUser);
    }

    /**
     * 监听Fragment是否可见
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // Each visible transition runs initAd again; before inflation only the flag is kept.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initAd();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // gvGoods and lvCategory are used in the request callbacks, so they must be found here
        // before those responses arrive. view holds the layout only after onCreateView has
        // inflated it.
        this.gvGoods = view.findViewById(R.id.goods);
        this.lvCategory = view.findViewById(R.id.category);
        // ImmersionBar adjusts the title view to sit clear of the status bar.
        ImmersionBar.with(this).titleBar(view.findViewById(R.id.title)).init();
    }

    private void initGoods() {
        ContentRequest request = new ContentRequest(1);
        request.setHttpListener(new HttpListener<HttpDataList<Good>>() {
            @Override
            public void onSuccess(HttpDataList<Good> httpDataList, Response<HttpDataList<Good>> response) {
                super.onSuccess(httpDataList, response);
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("获取内容信息为空", "获取信息为空");
                    return;
                }
                // A new GoodsAdapter replaces the grid's adapter on every response rather than
                // updating the old one.
                goodsAdapter = new GoodsAdapter(getContext(), httpDataList.data.getList());
                gvGoods.setAdapter(goodsAdapter);
            }
        });
        liteHttp.executeAsync(request);
    }

    private void initCate() {
        CategorytRequest request = new CategorytRequest(1);
        request.setHttpListener(new HttpListener<HttpDataList<Category>>() {
            @Override
            public void onSuccess(HttpDataList<Category> httpDataList, Response<HttpDataList<Category>> response) {
                super.onSuccess(httpDataList, response);
                // CategoryFragment.this is handed to CateAdapter as the click listener, which
                // links list clicks back to onClickCateListener.
                cateAdapter = new CateAdapter(getContext(), CategoryFragment.this, httpDataList.data.getList());
                lvCategory.setAdapter(cateAdapter);
            }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    public void onClickCateListener(String cid) {
        ContentRequest request = new ContentRequest(1, cid);
        request.setHttpListener(new HttpListener<HttpDataList<Good>>() {
            @Override
            public void onSuccess(HttpDataList<Good> httpDataList, Response<HttpDataList<Good>> response) {
                super.onSuccess(httpDataList, response);
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("获取内容信息为空", "获取信息为空");
                    return;
                }
                goodsAdapter = new GoodsAdapter(getContext(), httpDataList.data.getList());
                gvGoods.setAdapter(goodsAdapter);
            }
        });
        liteHttp.executeAsync(request);
    }


    private void initAd() {
        if (ObjectUtil.isNull(view)) {
            return;
        }
        ATNativeAdView fl_content = view.findViewById(R.id.fl_content);
        // Ads run only when taku equals 1. Unlike in the other fragments, the interstitial here is
        // shown without a UrlAddressConfig check.
        if (taku == 1L) {
            TaKuNativeAdCate instance = TaKuNativeAdCate.getInstance();
            instance.setmATNativeAdView(fl_content);
            instance.showAd();
            TaKuInterstitialAdCate.getInstance().showAd(getActivity());
        }
    }
}
