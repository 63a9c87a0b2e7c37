/*
 * Shows the user's paged withdrawal records in a pull-to-refresh list. onStart always reloads page
 * 1 into an emptied list, refresh() goes through onStart, and loadMore() requests the next page
 * and appends it. refreshFlag tells the single response handler in getInitData whether to replace
 * or append, and currentPage holds the page last requested. Every request shows the base loading
 * dialog, and onEnd closes it.
 */
package com.fm.activity.other;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.base.BaseActivity;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdWithdrawalRecord;
import com.fm.base.adapter.WithdrawalRecordAdapter;
import com.fm.base.model.WithdrawalRecord;
import com.fm.base.request.WithdrawalRecordRequest;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.LogUtils;
import com.fm.base.view.LoadingFooter;
import com.fm.base.view.xRecyclerView;
import com.soldevo.zfx.R;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordActivity extends BaseActivity {
    private xRecyclerView xRecyclerView;
    private WithdrawalRecordAdapter withdrawalRecordAdapter;
    /**
     * Page number sent to WithdrawalRecordRequest. onStart resets it to 1 and each loadMore adds
     * 1, so after two scroll loads page 3 is requested.
     */
    private int currentPage;
    /**
     * false makes the next response replace the list (first page), true makes it append (later
     * pages). It is set just before each request is issued.
     */
    private boolean refreshFlag = true;
    /**
     * This same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<WithdrawalRecord> withdrawalRecordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because the base onCreate runs initView,
        // and its findViewById calls, including the xRecyclerView lookup, would otherwise find
        // nothing.
        setContentView(R.layout.activity_withdrawal_record);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);
        // Only tag "1" changes the title; any other value keeps the title given by the layout.
        String tag = getIntent().getStringExtra("tag");
        switch (tag) {
            case "1":
                tvActionbarTitle.setText("金币记录");
                break;
        }
        withdrawalRecordAdapter = new WithdrawalRecordAdapter(this, withdrawalRecordList, R.layout.item_withdrawal_record);
        // xRecyclerView was assigned by the overridden initView during super.onCreate, so it is
        // ready by this point.
        xRecyclerView.setAdapter(this, withdrawalRecordAdapter, new LinearLayoutManager(this));
        // The activity itself receives the refresh and loadMore callbacks, through the base
        // class's OnRefreshListener implementation.
        xRecyclerView.setOnRefreshListener(this);
        // The interstitial is shown only when the app config's TaKu value is 1 and the stored
        // close-all-ads switch is off. The early return just ends onCreate here.
        if (appInfo.getTaKu() == 1){
            if (closeAd)return;
            TaKuInterstitialAdWithdrawalRecord.getInstance().showAd(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        xRecyclerView = findViewById(R.id.xrecyclerView);
    }

    @Override
    public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
        refreshFlag = false;
        // Pull-to-refresh reuses onStart, which resets the page to 1 and reloads in replace mode.
        onStart();
    }

    @Override
    public void loadMore(RecyclerView recyclerView) {
        // Switches to append mode and moves to the next page. After page 1, the first scroll load
        // requests page 2 and adds its rows below the existing ones.
        refreshFlag = true;
        currentPage = currentPage + 1;
        getInitData();
    }

    private void getInitData() {
        // Shows the base activity's loading dialog; onEnd below closes it when the request ends.
        loading();
        WithdrawalRecordRequest request = new WithdrawalRecordRequest(currentPage);
        request.setHttpListener(new HttpListener<HttpDataList<WithdrawalRecord>>() {
            @Override
            public void onSuccess(HttpDataList<WithdrawalRecord> data, Response<HttpDataList<WithdrawalRecord>> response) {
                super.onSuccess(data, response);
                List<WithdrawalRecord> newData = data.data != null ? data.data.getList() : null;
                // Append path: a null list ends with the TheEnd footer and an empty list with
                // NoData. Neither case touches the list or the page counter.
                if (refreshFlag) {
                    if (newData == null || newData.size() == 0) {
                        if (newData != null && newData.size() == 0) {
                            xRecyclerView.refreshComplete(LoadingFooter.State.NoData, "");

                        } else {
                            xRecyclerView.refreshComplete(LoadingFooter.State.TheEnd, "");

                        }
                    } else {
                        for (WithdrawalRecord record : newData) {
                            withdrawalRecordList.add(record);
                        }
                        withdrawalRecordAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete(LoadingFooter.State.Normal, "");

                    }
                } else {
                    // Replace path, used by onStart and refresh: the old rows are dropped before
                    // the new page is copied in, so returning to the screen does not duplicate
                    // entries.
                    withdrawalRecordList.clear();
                    if (newData != null) {
                        for (WithdrawalRecord record : newData) {
                            withdrawalRecordList.add(record);
                        }
                    }
                    withdrawalRecordAdapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete(LoadingFooter.State.Normal, "");
                }
            }

            @Override
            public void onEnd(Response<HttpDataList<WithdrawalRecord>> response) {
                super.onEnd(response);
                loadDismiss();
           }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first show and every time the activity comes back to the foreground, so
        // the list is reloaded from page 1 each time.
        refreshFlag = false;
        currentPage = 1;
        getInitData();
    }
}
