/*
 * Product detail screen: onCreate reads an "id" extra and fetches the item asynchronously with
 * ContentInfoRequest. On success it stores the item in good and fills the title bar, a rounded
 * banner image and an HTML description. The good field stays null until that response arrives, and
 * showGood, clickCreateOrder and clickCollectOrLike all read it, so they may only run after a
 * successful load. showGood opens a confirm dialog that cannot be cancelled; its confirm button
 * dismisses the dialog and then calls clickCreateOrder. initAd shows an interstitial and loads a
 * banner only when the TaKu flag is 1 and closeAd is false.
 */
package com.fm.activity.other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fm.base.BaseActivity;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOBJ;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdGoodDetail;
import com.fm.base.model.Good;
import com.fm.base.model.vo.CollectVo;
import com.fm.base.request.ContentInfoRequest;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.soldevo.zfx.R;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;

/**
 * <p>商品详情</p>
 */
public class GoodDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private AlertDialog alertDialog;
    private TextView tvDescribe;
    private ImageView like;
    private ImageView collect;
    private TextView tvLike;
    private TextView tvCollect;
    private TextView tvName;
    private Banner banner;
    private TitleBar titleBar;
    private boolean collectFlag = false;
    private boolean likeFlag = false;

    /**
     * The loaded product; it stays null until initGoods' request succeeds with non-null data.
     */
    private Good good;

    /**
     * initGoods starts last, after base-class setup, because its success callback writes into the
     * views bound in initView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.a_activity_good_detail_style);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);
        initGoods();
        initAd();
    }

    public void initView() {
        super.initView();
        // ImmersionBar fits the TitleBar (id title) below the status bar and switches the
        // status-bar icons to dark.
        ImmersionBar.with(this).titleBar(R.id.title).statusBarDarkFont(true).init();
        banner = findViewById(R.id.banner);
        tvName = findViewById(R.id.name);
        tvDescribe = findViewById(R.id.describe);
        tvCollect = findViewById(R.id.tv_collect);
        tvLike = findViewById(R.id.tv_like);
        collect = findViewById(R.id.collect);
        like = findViewById(R.id.like);
        tvTitle = findViewById(R.id.tv_title);
        titleBar = findViewById(R.id.title);
        // Only the left (back) button acts; title and right-side clicks are ignored.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                GoodDetailActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    private void initGoods() {
        // The intent must carry extras with an "id" of type String; missing extras throw
        // NullPointerException, and another type throws ClassCastException.
        String id = (String) getIntent().getExtras().get("id");
        ContentInfoRequest goodRequest = new ContentInfoRequest(id);
        goodRequest.setHttpListener(new HttpListener<HttpData<Good>>() {

            @Override
            public void onStart(AbstractRequest<HttpData<Good>> request) {
                super.onStart(request);
                // Logs the request just before it is sent, for tracing.
                LogUtils.loge("##" + request.toString());
            }

            @Override
            public void onSuccess(HttpData<Good> goodHttpData, Response<HttpData<Good>> response) {
                super.onSuccess(goodHttpData, response);
                // A response with null data leaves good null and the screen unfilled.
                if (goodHttpData.data != null) {
                    good = goodHttpData.data;
                    tvTitle.setText(good.getPgTitle());
                    titleBar.setTitle(good.getPgTitle());
                    // Clicks on tvTitle reach onClick, which reads the id but takes no further
                    // action.
                    tvTitle.setOnClickListener(GoodDetailActivity.this);
                    ImageView imageView = findViewById(R.id.image_banner);
                    // The image loads only when a URL is present; RoundedCorners(32) rounds each
                    // corner with a 32-pixel radius.
                    if (good.getPgUrl() != null) {
                        Glide.with(GoodDetailActivity.this).load(good.getPgUrl()).apply(new RequestOptions().transform(new RoundedCorners(32))).into(imageView);
                    }
                    // RichText parses the HTML content and renders it into tvDescribe.
                    RichText.fromHtml(good.getPgContent())
                            .into(tvDescribe);
                }
            }
        });
        liteHttp.executeAsync(goodRequest);
    }

    /**
     * Builds a CollectVo carrying the loaded good's id, so good must already be non-null or this
     * throws.
     */
    private void clickCollectOrLike(String title, Integer type) {
        CollectVo collectVo = new CollectVo();
        collectVo.setPgId(good.getId());


    }

    private void clickCreateOrder() {
        // Shows the loading indicator, then builds a CollectVo from the good's id, which again
        // requires a loaded good.
        loading();

        CollectVo collectVo = new CollectVo();
        collectVo.setPgId(good.getId());

    }

    /**
     * 初始化广告
     */
    private void initAd() {

        ATNativeAdView atNativeAdView = findViewById(R.id.fl_banner);
        // Ads run only when the TaKu flag equals 1, and closeAd, checked next, suppresses both the
        // interstitial and the banner.
        if (appInfo.getTaKu() == 1) {
            if (closeAd) {
                return;
            }
            TaKuInterstitialAdGoodDetail.getInstance().showAd(GoodDetailActivity.this);
            String upperBanner = takuConfig.getUpperBanner();
            // The banner placement id comes from takuConfig's upper-banner setting and renders
            // into the fl_banner native ad view.
            new TaKuBannerAdOBJ().load(this, upperBanner, atNativeAdView);
        }
    }

    private void showGood() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_good_dateil, null);
        TextView textView = view.findViewById(R.id.tv_content);
        // The prompt embeds the good's pgMoney as the coin price, so this dialog also needs a
        // loaded good.
        textView.setText("是否消费" + good.getPgMoney() + "金币获取WX");
        builder.setView(view);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners can only fire after show(), by which time alertDialog has been
                // assigned below.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The dialog is closed first, so the order step starts with the confirm prompt
                // gone.
                clickCreateOrder();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Not cancelable, so only the confirm or cancel button can close it.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

}
