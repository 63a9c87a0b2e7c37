/*
 * Shows a tab strip of categories above a RecyclerView of goods, plus native and interstitial ads.
 * onCreateView inflates the layout once and starts initCate. The category response builds one tab
 * per category in initCategory, requests goods for the first category at once, and later tab
 * selections request again through searchGoodsById. Goods responses share the itemCateHomeAdapter
 * field: the first one creates the adapter and later ones refresh it. Ads go through initAd, which
 * is called from onCreateView or setMenuVisibility and does nothing until view exists.
 */
package com.fm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.BaseFragment;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdThree;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdCate;
import com.fm.base.adapter.ItemCateHomeAdapter;
import com.fm.base.config.UrlAddressConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.enums.RedisEnum;
import com.fm.base.inter.OnClickCateListener;
import com.fm.base.model.Category;
import com.fm.base.model.Good;
import com.fm.base.request.CategorytRequest;
import com.fm.base.request.ContentRequest;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

public class Category2Fragment extends BaseFragment implements OnClickCateListener {
    /**
     * Cached root layout. Once it is set, onCreateView returns it instead of inflating again, so
     * the tabs, the adapter and pending callbacks keep targeting the same views.
     */
    private View view;
    /**
     * Last value passed to setMenuVisibility. It lets onCreateView show ads when the fragment was
     * made visible before its layout existed.
     */
    private boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated layout also skips initCate, which avoids adding a second set of
        // tabs and a second tab listener.
        if (ObjectUtil.isNotNull(view))
            return view;
        // view is assigned before initAd and initCate run, because both look up child views
        // through it.
        view = inflater.inflate(R.layout.a_view_page_category2, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.init(getActivity());
        // im_bg is revealed only when the build flag isShow is set. The null check tolerates a
        // layout without that id.
        if (BuildConfig.isShow) {
            View im_bg = view.findViewById(R.id.im_bg);
            if (im_bg != null) {
                im_bg.setVisibility(View.VISIBLE);
            }
        }
        // Covers visibility reported before inflation: setMenuVisibility then only stored the
        // flag, because initAd returned on a null view.
        if (isVisibleToUser) {
            initAd();
        }
        initCate();
        return view;
    }

    /**
     * 监听Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards to setMenuVisibility so both visibility signals share one path. Neither method
        // calls the superclass implementation.
        setMenuVisibility(isVisibleToUser);
    }

    /**
     * 监听Fragment是否可见
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // Ads are requested again each time the fragment becomes visible, so repeated tab switches
        // call initAd repeatedly.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initAd();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void initCate() {
        // Requests the category list asynchronously. Tabs are built only in the success callback;
        // onFailure only defers to the superclass, so a failed request leaves the strip empty.
        CategorytRequest request = new CategorytRequest(1);
        request.setHttpListener(new HttpListener<HttpDataList<Category>>() {
            @Override
            public void onSuccess(HttpDataList<Category> httpDataList, Response<HttpDataList<Category>> response) {
                super.onSuccess(httpDataList, response);
                // A response without data shows a debug toast and stops, so no tabs are created.
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("分类为空", "获取信息为空");
                    return;
                }
                List<Category> categoryList = httpDataList.data.getList();
                initCategory(categoryList);
            }

            @Override
            public void onFailure(HttpException e, Response<HttpDataList<Category>> response) {
                super.onFailure(e, response);
            }
        });
        liteHttp.executeAsync(request);
    }

    /**
     * Adds tabs in list order, so tab position i always corresponds to categoryList.get(i). The
     * tab listener below relies on this mapping.
     */
    public void initCategory(List<Category> categoryList) {
        TabLayout tabLayout = view.findViewById(R.id.layoutTab);
        List<BaseFragment> resultList = new ArrayList<>();
        for (Category category : categoryList) {
            TabLayout.Tab tabItem = tabLayout.newTab().setText(category.getPcName());
            tabLayout.addTab(tabItem);
            resultList.add(new CategoryFragment());
        }
        // TabLayout selects the first tab as it is added, but the listener is registered only
        // afterwards, so the first category's goods must be requested here explicitly. An empty
        // list skips this and shows no goods.
        if (categoryList.size() > 0) {
            String categoryId = categoryList.get(0).getId();
            String pcName = categoryList.get(0).getPcName();
            // A category named "全部" is requested with an empty id instead of its own. Example:
            // [{id "5", "全部"}, {id "7", "B"}] gives "" for the first tab and "7" for the second.
            categoryId = "全部".equals(pcName) ? "" : categoryId;
            searchGoodsById(categoryId);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the layout rather than from tab. Because the tabs mirror
                // categoryList, this index picks the matching category.
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                Category category = categoryList.get(selectedTabPosition);
                String categoryId = category.getId();
                String pcName = category.getPcName();
                categoryId = "全部".equals(pcName) ? "" : categoryId;
                searchGoodsById(categoryId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shared by searchGoodsById and onClickCateListener. It is null until the first goods
     * response; after that, responses call refreshData instead of replacing the adapter.
     */
    private ItemCateHomeAdapter itemCateHomeAdapter;

    /**
     * Sends a ContentRequest and shows the returned goods in layoutList. Callbacks run when each
     * request completes, so after rapid tab changes the response that arrives last decides what is
     * shown.
     */
    private void searchGoodsById(String categoryId) {
        ContentRequest request = new ContentRequest(1, categoryId);
        request.setHttpListener(new HttpListener<HttpDataList<Good>>() {
            @Override
            public void onSuccess(HttpDataList<Good> httpDataList, Response<HttpDataList<Good>> response) {
                super.onSuccess(httpDataList, response);
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("获取内容信息为空", "获取信息为空");
                    return;
                }
                List<Good> catalogueList = httpDataList.data.getList();
                RecyclerView layoutList = view.findViewById(R.id.layoutList);
                if(itemCateHomeAdapter != null) {
                    itemCateHomeAdapter.refreshData(catalogueList);
                }else {
                    itemCateHomeAdapter = new ItemCateHomeAdapter(getContext(), catalogueList);
                    layoutList.setAdapter(itemCateHomeAdapter);
                }
            }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    public void onClickCateListener(String categoryId) {
        ContentRequest request = new ContentRequest(1, categoryId);
        request.setHttpListener(new HttpListener<HttpDataList<Good>>() {
            @Override
            public void onSuccess(HttpDataList<Good> httpDataList, Response<HttpDataList<Good>> response) {
                super.onSuccess(httpDataList, response);
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("获取内容信息为空", "获取信息为空");
                    return;
                }
                List<Good> catalogueList = httpDataList.data.getList();
                RecyclerView layoutList = view.findViewById(R.id.layoutList);
                if(itemCateHomeAdapter != null) {
                    itemCateHomeAdapter.refreshData(catalogueList);
                }else {
                    itemCateHomeAdapter = new ItemCateHomeAdapter(getContext(), catalogueList);
                    layoutList.setAdapter(itemCateHomeAdapter);
                }
            }
        });
        liteHttp.executeAsync(request);
    }

    private void initAd() {
        // Returns when called from setMenuVisibility before onCreateView. onCreateView calls it
        // again later if the fragment is visible by then.
        if (ObjectUtil.isNull(view)) {
            return;
        }
        ATNativeAdView fl_content = view.findViewById(R.id.fl_content);
        String taKu = SPUtils.get(RedisEnum.TA_KU.getKey(), "");
        // The token is read with an empty-string default and handed to the interstitial before it
        // is shown.
        String tokenStr = SPUtils.get(BaseEnum.Authorization.getKey(), "");
        // Ads run only when taku equals 1. The native ad fills fl_content, and the interstitial
        // also requires UrlAddressConfig.shouldShowAd().
        if (taku == 1L) {
            TaKuNativeAdCate taKuNativeAdCate = TaKuNativeAdCate.getInstance();
            taKuNativeAdCate.setmATNativeAdView(fl_content);
            taKuNativeAdCate.showAd();
            if (UrlAddressConfig.shouldShowAd()) {
                TaKuInterstitialAdThree instance = TaKuInterstitialAdThree.getInstance();
                instance.setToken(tokenStr);
                instance.showAd(getActivity());
            }
        }
    }
}
