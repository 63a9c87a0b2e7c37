/*
 * Builds the home page: a snapping banner carousel, a goods list, a category tab strip with its
 * own goods list, and native and interstitial ads. onCreateView inflates the layout once and
 * starts the banner and goods requests, while initView starts the category request and the ads.
 * The category response creates one tab per category, and selecting a tab calls searchGoodsById to
 * fill layoutList. Banner data is kept in bannerList so that OnBannerClick can open a banner's
 * link. Every network result is applied in an asynchronous callback that finds its target view
 * through the cached view.
 */
package com.fm.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.BaseFragment;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdHome;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdHome;
import com.fm.base.adapter.ItemBannerAdapter;
import com.fm.base.adapter.ItemCateHomeAdapter;
import com.fm.base.adapter.ItemGoodsStyle1Adapter;
import com.fm.base.config.UrlAddressConfig;
import com.fm.base.model.Banner;
import com.fm.base.model.Category;
import com.fm.base.model.Good;
import com.fm.base.request.BannerRequest;
import com.fm.base.request.CategorytRequest;
import com.fm.base.request.ContentRequest;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnBannerListener {
    /**
     * Root layout, inflated once and reused. Callbacks and initAd reach child views through it.
     */
    private View view;
    private boolean isVisibleToUser = false;
    /**
     * Filled by initBanners and indexed by banner position in OnBannerClick. It stays null until
     * the first banner response.
     */
    private List<Banner> bannerList;
    /**
     * Checked in searchGoodsById: when it is set, refreshData is used; otherwise a new adapter is
     * put on layoutList.
     */
    ItemCateHomeAdapter itemCateHomeAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached layout keeps the banners, tabs and lists, and stops a second round
        // of requests and tabs.
        if (ObjectUtil.isNotNull(view))
            return view;
        view = inflater.inflate(R.layout.a_view_page_home, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.init(getActivity());
        if (BuildConfig.isShow) {
            View im_bg = view.findViewById(R.id.im_bg);
            if (im_bg != null) {
                im_bg.setVisibility(View.VISIBLE);
            }
        }
        // Banners and goods are requested here; categories and ads start from initView.
        initBanners();
        initGoods();
        return view;
    }

    /**
     * 监听Fragment是否可见
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // Stores the flag and requests ads on each visible transition. initAd ignores calls made
        // before the layout exists.
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser) {
            initAd();
        }
    }

    /**
     * 监听Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Routes the older visibility signal through setMenuVisibility so both share one path.
        setMenuVisibility(isVisibleToUser);
    }

    @Override
    public void initView() {
        super.initView();
        // 初始化分类
        initCate();
        // initAd is also called from setMenuVisibility; here it runs regardless of the visibility
        // flag.
        initAd();
    }

    private void initCate() {
        CategorytRequest request = new CategorytRequest(1);
        request.setHttpListener(new HttpListener<HttpDataList<Category>>() {
            @Override
            public void onSuccess(HttpDataList<Category> httpDataList, Response<HttpDataList<Category>> response) {
                super.onSuccess(httpDataList, response);
                // A response without data shows a debug toast and builds no tabs.
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("内容为空", "");
                    return;
                }
                List<Category> categoryList = httpDataList.data.getList();
                initCategory(categoryList);
            }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds tabs in list order, so tab position i maps to categoryList.get(i).
     */
    public void initCategory(List<Category> categoryList) {
        TabLayout tabLayout = view.findViewById(R.id.layoutTab);
        List<BaseFragment> resultList = new ArrayList<>();
        for (Category category : categoryList) {
            TabLayout.Tab tabItem = tabLayout.newTab().setText(category.getPcName());
            tabLayout.addTab(tabItem);
            resultList.add(new CategoryFragment());
        }
        // This first load is explicit because adding the first tab selects it before the listener
        // below is registered, so onTabSelected would not fire for it. An empty list loads
        // nothing.
        if (categoryList.size() > 0) {
            String categoryId = categoryList.get(0).getId();
            String pcName = categoryList.get(0).getPcName();
            // A category named "全部" is requested with an empty id. Example: a first entry {id "3",
            // "全部"} yields "", while {id "3", "B"} yields "3".
            categoryId = "全部".equals(pcName) ? "" : categoryId;
            searchGoodsById(categoryId);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position comes from the layout; because the tabs mirror categoryList, it
                // selects the matching category.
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
     * Requests goods and shows them in layoutList. A missing data payload only shows a debug toast
     * and leaves the list as it was.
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
                // While itemCateHomeAdapter is null, each response puts a new ItemCateHomeAdapter
                // on layoutList.
                if(itemCateHomeAdapter != null) {
                    itemCateHomeAdapter.refreshData(catalogueList);
                }else {
                    layoutList.setAdapter(new ItemCateHomeAdapter(getContext(), catalogueList));
                }
            }
        });
        liteHttp.executeAsync(request);
    }

    /**
     * Fills goodsList with an ItemGoodsStyle1Adapter. This list is separate from the tab-driven
     * layoutList.
     */
    private void initGoods() {
        ContentRequest request = new ContentRequest(1);
        request.setHttpListener(new HttpListener<HttpDataList<Good>>() {
            @Override
            public void onSuccess(HttpDataList<Good> httpDataList, Response<HttpDataList<Good>> response) {
                super.onSuccess(httpDataList, response);
                if (httpDataList.data == null) {
                    ToastUtils.debugShowLong("内容为空", "获取信息为空");
                    return;
                }
                ItemGoodsStyle1Adapter itemGoodsStyle1Adapter = new ItemGoodsStyle1Adapter(getContext(), httpDataList.data.getList());
                RecyclerView goodsList = view.findViewById(R.id.goodsList);
                goodsList.setAdapter(itemGoodsStyle1Adapter);
            }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes bannerList, the same list given to ItemBannerAdapter. The null and size
        // check covers clicks before any banner data has arrived.
        if(ObjectUtil.isNotNull(bannerList) && bannerList.size() > 0) {
            String link = bannerList.get(position).getPbLink();
            // Skips empty links and the literal text "null"; for example, a banner whose pbLink is
            // "null" does nothing when clicked.
            if(StrUtil.isNotEmpty(link) && !"null".equals(link)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                // 检查是否有可以处理Intent的应用程序
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }else {
                    ToastUtils.showLong("没有找到可以打开链接的应用程序");
                }
            }
        }
    }

    private void initBanners() {
        BannerRequest request = new BannerRequest();
        request.setHttpListener(new HttpListener<HttpDataList<Banner>>() {
            @Override
            public void onSuccess(HttpDataList<Banner> httpDataList, Response<HttpDataList<Banner>> response) {
                super.onSuccess(httpDataList, response);
                List<String> bannerUrls = new ArrayList<>();
                if(httpDataList.data == null) {
                    ToastUtils.debugShowLong("Banner为空", "");
                    return;
                }
                // Stored before the empty check, so OnBannerClick always sees the latest response.
                // An empty list leaves banner_list without an adapter.
                bannerList = httpDataList.data.getList();
                if(CollectionUtil.isEmpty(bannerList)){
                    return;
                }
                RecyclerView recyclerView = view.findViewById(R.id.banner_list);
                ItemBannerAdapter bannerAdapter = new ItemBannerAdapter(getContext(), bannerList);
                // 利用SnapHelper 实现ViewPagers效果
                LinearSnapHelper snapHelperStart = new LinearSnapHelper();
                // LinearSnapHelper settles each scroll on the item nearest the centre, which gives
                // the carousel its page-like stops.
                snapHelperStart.attachToRecyclerView(recyclerView);
                recyclerView.setAdapter(bannerAdapter);
            }
        });
        liteHttp.executeAsync(request);
    }

    private void initAd() {
        if (ObjectUtil.isNull(view)) {
            return;
        }
        ATNativeAdView fl_content = view.findViewById(R.id.fl_content);
        // Ads run only when taku equals 1. The interstitial also needs
        // UrlAddressConfig.shouldShowAd(), and unlike in Category2Fragment no token is passed to
        // it.
        if (taku == 1L) {
            TaKuNativeAdHome taKuNativeAdHome = TaKuNativeAdHome.getInstance();
            taKuNativeAdHome.setmATNativeAdView(fl_content);
            taKuNativeAdHome.showAd();
            if (UrlAddressConfig.shouldShowAd()) {
                TaKuInterstitialAdHome instance = TaKuInterstitialAdHome.getInstance();
                instance.showAd(getActivity());
            }
        }
    }
}
