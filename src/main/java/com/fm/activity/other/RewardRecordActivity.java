/*
 * Shows the user's gold-coin records as a paged list. Each onStart resets to page 1 in replace
 * mode and fetches; pull-to-refresh goes through onStart too. Scrolling to the end moves to the
 * next page in append mode. The refreshFlag and currentPage fields are shared, and the response
 * handler reads refreshFlag when the reply arrives, not when the request was sent. An interstitial
 * ad is shown on create when the saved app config's TaKu value is 1.
 */
package com.fm.activity.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.base.BaseActivity;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdRewardRecord;
import com.fm.base.adapter.RewardRecordAdapter;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.RewardRecord;
import com.fm.base.request.RewardRecordRageRequest;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.view.LoadingFooter;
import com.fm.base.view.xRecyclerView;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordActivity extends BaseActivity {

  private xRecyclerView xRecyclerView;
  private RewardRecordAdapter rewardRecordAdapter;
  private boolean refreshFlag = true; // true 时追加数据，false 时替换数据
  private List<RewardRecord> rewardRecordList = new ArrayList<>();
  /**
   * Page number, starting at 1. loadMore increments it before requesting, so the first load-more
   * fetches page 2.
   */
  private int currentPage = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_reward_record);
    super.onCreate(savedInstanceState);
    AppManager.getAppManager().addActivity(this);
    LogUtils.init(this);
    Intent intent = getIntent();
    if (intent != null) {
      tvActionbarTitle.setText("金币记录");
    }
    // The adapter is given this same list instance, and the response handler changes it in place
    // and then notifies. Reassigning rewardRecordList would detach it from the adapter.
    rewardRecordAdapter = new RewardRecordAdapter(this, rewardRecordList, R.layout.item_reward_record);
    xRecyclerView.setAdapter(this, rewardRecordAdapter, new LinearLayoutManager(this));
    xRecyclerView.setOnRefreshListener(this);
    // Reads the app config saved as JSON in shared preferences under the AppConfig key; the
    // empty-string default is passed to JsonUtils when nothing is saved.
    appInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.AppConfig.getKey(), ""), AppInfo.class);
    // 1 表示开启 TaKu 广告
    if (appInfo.getTaKu() == 1) {
      // 展示插屏广告
      TaKuInterstitialAdRewardRecord.getInstance().showAd(this);
    }
  }

  @Override
  public void initView() {
    super.initView();
    xRecyclerView = findViewById(R.id.xrecyclerView);
  }

  @Override
  public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
    // Calls onStart directly so a pull-to-refresh gets the same reset as returning to the screen:
    // page 1 and replace mode.
    refreshFlag = false;
    onStart();
  }

  @Override
  public void loadMore(RecyclerView recyclerView) {
    refreshFlag = true;
    currentPage++;
    getInitData();
  }

  private void getInitData() {
    // Pairs with loadDismiss at the end of onSuccess, or in onFailure when the request fails.
    loading();

    RewardRecordRageRequest request = new RewardRecordRageRequest(currentPage);
    request.setHttpListener(new HttpListener<HttpDataList<RewardRecord>>() {
      @Override
      public void onSuccess(HttpDataList<RewardRecord> data,
          Response<HttpDataList<RewardRecord>> res) {
        super.onSuccess(data, res);
        List<RewardRecord> rewardRecordListTem = data.data != null ? data.data.getList() : null;

        // Append mode: a non-empty page is added after the existing rows with the footer set to
        // Normal, and an empty page sets the NoData footer.
        if (refreshFlag) {
          if (rewardRecordListTem != null && rewardRecordListTem.size() != 0) {
            for (RewardRecord rewardRecord : rewardRecordListTem) {
              rewardRecordList.add(rewardRecord);
            }
            rewardRecordAdapter.notifyDataSetChanged();
            xRecyclerView.refreshComplete(LoadingFooter.State.Normal, "");
          } else if (rewardRecordListTem != null && rewardRecordListTem.size() == 0) {
            xRecyclerView.refreshComplete(LoadingFooter.State.NoData, "");
          } else {
            xRecyclerView.refreshComplete(LoadingFooter.State.TheEnd, "");
          }
        } else {
          // Replace mode drops all current rows before copying in the new page, so a refresh shows
          // only page 1.
          rewardRecordList.clear();
          if (rewardRecordListTem != null) {
            for (RewardRecord rewardRecord : rewardRecordListTem) {
              rewardRecordList.add(rewardRecord);
            }
          }
          rewardRecordAdapter.notifyDataSetChanged();
          xRecyclerView.refreshComplete(LoadingFooter.State.Normal, "");
        }

        loadDismiss();
      }

      @Override
      public void onFailure(HttpException e, Response<HttpDataList<RewardRecord>> res) {
        super.onFailure(e, res);
        loadDismiss();
      }
    });
    liteHttp.executeAsync(request);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Every return to this screen reloads from page 1. For example, after two load-mores
    // currentPage is 3; onStart puts it back to 1 and the appended rows are cleared when the
    // reply arrives.
    refreshFlag = false;
    currentPage = 1;
    getInitData();
  }
}
