/*
 * Invite list screen: shows the user's ID and nickname and attaches an InviteRecordAdapter over
 * inviteRecordList to the custom xRecyclerView. It also switches between two tabs. Every load goes
 * through getInitData, which requests a page of invited users: page 1 replaces the list and the
 * next page is appended. onStart, a tab click and pull-to-refresh all set refreshFlag to false
 * before loading, while loadMore sets it to true. countData shows the number of invited users.
 */
package com.fm.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.base.BaseActivity;
import com.fm.base.adapter.InviteRecordAdapter;
import com.fm.base.model.InviteRecord;
import com.fm.base.request.InviteRecordRequest;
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

/**
 * <p>邀请列表</p>
 */
public class InviteRecordActivity extends BaseActivity {

    private xRecyclerView xRecyclerView;
    private InviteRecordAdapter inviteRecordAdapter;
    /**
     * Backing list handed to the adapter when the adapter is constructed.
     */
    private List<InviteRecord> inviteRecordList = new ArrayList<>();
    /**
     * Set to false on refresh, tab switch and onStart, and to true on loadMore, so it tells
     * getInitData which kind of load is running.
     */
    private boolean refreshFlag = true;
    /**
     * Page last requested: 1 on a reload, one more on each loadMore.
     */
    private int currentPage;
    private TextView tvCount;
    private TextView tvNickName;
    private TextView tvCode;
    private TextView tvYes;
    private TextView tvNo;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_record);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);
        countData();
        tvActionbarTitle.setText("推荐列表");
        // Relies on initView having already bound xRecyclerView and the text views during
        // super.onCreate; unbound views would throw here.
        inviteRecordAdapter = new InviteRecordAdapter(this, inviteRecordList,
                R.layout.item_invite_record);
        xRecyclerView.setAdapter(this, inviteRecordAdapter,
                new LinearLayoutManager(this));
        xRecyclerView.setOnRefreshListener(this);
        // userInfo is inherited from the base class and must be non-null by this point.
        tvCode.setText("ID：" + userInfo.getID());
        tvNickName.setText(userInfo.getNickname());
    }

    public void initView() {
        super.initView();
        xRecyclerView = findViewById(R.id.xrecyclerView);
        tvCount = findViewById(R.id.tv_count);
        tvNickName = findViewById(R.id.tv_nickname);
        tvCode = findViewById(R.id.tv_code);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);
    }

    public void initClick() {
        super.initClick();
        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The selected tab gets the home background with white text, and the other tab gets
        // white_hui with the default font colour; the data is then reloaded.
        if (id == R.id.tv_yes) {
            tvYes.setBackground(getResources().getDrawable(R.color.home));
            tvYes.setTextColor(getResources().getColor(R.color.white));
            tvNo.setBackground(getResources().getDrawable(R.color.white_hui));
            tvNo.setTextColor(getResources().getColor(R.color.default_font_size));
            // Calling onStart directly also re-runs the base-class onStart before resetting
            // refreshFlag and reloading.
            onStart();
        } else if (id == R.id.tv_no) {
            tvNo.setBackground(getResources().getDrawable(R.color.home));
            tvNo.setTextColor(getResources().getColor(R.color.white));
            tvYes.setBackground(getResources().getDrawable(R.color.white_hui));
            tvYes.setTextColor(getResources().getColor(R.color.default_font_size));
            onStart();
        }
    }

    @Override
    public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
        // Pull-to-refresh reuses onStart, so a refresh reloads from scratch.
        refreshFlag = false;
        onStart();
    }

    @Override
    public void loadMore(RecyclerView recyclerView) {
        refreshFlag = true;
        getInitData();
    }

    private void getInitData() {
        loading();
        currentPage = refreshFlag ? currentPage + 1 : 1;
        InviteRecordRequest request = new InviteRecordRequest(currentPage);
        request.setHttpListener(new HttpListener<HttpDataList<InviteRecord>>() {
            @Override
            public void onSuccess(HttpDataList<InviteRecord> data, Response<HttpDataList<InviteRecord>> response) {
                super.onSuccess(data, response);
                List<InviteRecord> newData = data.data.getList();
                // 加载更多时没有新数据：空页显示“暂无数据”，没有列表显示“到底了”
                if (refreshFlag && (newData == null || newData.size() == 0)) {
                    xRecyclerView.refreshComplete(newData == null ? LoadingFooter.State.TheEnd : LoadingFooter.State.NoData, "");
                    return;
                }
                if (!refreshFlag) {
                    inviteRecordList.clear();
                }
                inviteRecordList.addAll(newData);
                inviteRecordAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete(LoadingFooter.State.Normal, "");
            }

            @Override
            public void onEnd(Response<HttpDataList<InviteRecord>> response) {
                super.onEnd(response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(request);
    }

    /**
     * 统计
     */

    private void countData() {
        InviteRecordRequest request = new InviteRecordRequest(1);
        request.setHttpListener(new HttpListener<HttpDataList<InviteRecord>>() {
            @Override
            public void onSuccess(HttpDataList<InviteRecord> data, Response<HttpDataList<InviteRecord>> response) {
                super.onSuccess(data, response);
                tvCount.setText(String.valueOf(data.data.getTotal()));
            }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so the list reloads on every return to it.
        super.onStart();
        refreshFlag = false;
        getInitData();
    }

}
