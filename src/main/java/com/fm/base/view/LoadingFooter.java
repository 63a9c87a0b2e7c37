/*
 * The footer row that xRecyclerView puts under its list. It inflates sample_common_list_footer,
 * whose four ViewStubs (loading, end, network error, no data) are inflated only the first time
 * their state is shown. setState hides every inflated part and shows the one for the new state;
 * Normal shows nothing, so the row takes no height. A non-empty message replaces the state's
 * default text, and an empty one puts the default text back.
 */
package com.fm.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldevo.zfx.R;
import com.soldevo.zfx.databinding.SampleCommonListFooterLoadingBinding;
import com.soldevo.zfx.databinding.SampleCommonListFooterNetworkErrorBinding;
import com.soldevo.zfx.databinding.SampleCommonListFooterNodataBinding;

/**
 * 列表底部加载状态
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        /** 正常状态，可以加载更多 */
        Normal,
        /** 已经到底 */
        TheEnd,
        /** 没有更多数据 */
        NoData,
        /** 加载中 */
        Loading,
        /** 网络异常，点击重试 */
        NetWorkError
    }

    private State mState = State.Normal;

    // Each part is null until its stub is first inflated; its default text is kept beside it so a
    // message shown once does not stick.
    private View mLoadingView;
    private TextView mLoadingText;
    private CharSequence mLoadingDefault;

    private View mEndView;
    private TextView mEndText;
    private CharSequence mEndDefault;

    private View mNetworkErrorView;
    private TextView mNetworkText;
    private CharSequence mNetworkDefault;

    private View mNoDataView;
    private TextView mNoDataText;
    private CharSequence mNoDataDefault;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.sample_common_list_footer, this);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        setState(state, "");
    }

    /**
     * 设置状态，msg 不为空时替换默认提示文字
     */
    public void setState(State state, String msg) {
        mState = state;
        hide(mLoadingView);
        hide(mEndView);
        hide(mNetworkErrorView);
        hide(mNoDataView);

        switch (state) {
            case Loading:
                if (mLoadingView == null) {
                    SampleCommonListFooterLoadingBinding binding = SampleCommonListFooterLoadingBinding
                            .bind(((ViewStub) findViewById(R.id.loading_viewstub)).inflate());
                    mLoadingView = binding.getRoot();
                    mLoadingText = binding.loadingText;
                    mLoadingDefault = mLoadingText.getText();
                }
                show(mLoadingView, mLoadingText, mLoadingDefault, msg);
                break;
            case TheEnd:
                if (mEndView == null) {
                    mEndView = ((ViewStub) findViewById(R.id.end_viewstub)).inflate();
                    mEndText = mEndView.findViewById(R.id.end_text);
                    mEndDefault = mEndText.getText();
                }
                show(mEndView, mEndText, mEndDefault, msg);
                break;
            case NetWorkError:
                if (mNetworkErrorView == null) {
                    SampleCommonListFooterNetworkErrorBinding binding = SampleCommonListFooterNetworkErrorBinding
                            .bind(((ViewStub) findViewById(R.id.network_error_viewstub)).inflate());
                    mNetworkErrorView = binding.getRoot();
                    mNetworkText = binding.networkText;
                    mNetworkDefault = mNetworkText.getText();
                }
                show(mNetworkErrorView, mNetworkText, mNetworkDefault, msg);
                break;
            case NoData:
                if (mNoDataView == null) {
                    SampleCommonListFooterNodataBinding binding = SampleCommonListFooterNodataBinding
                            .bind(((ViewStub) findViewById(R.id.nodata_viewstub)).inflate());
                    mNoDataView = binding.getRoot();
                    mNoDataText = binding.nodataText;
                    mNoDataDefault = mNoDataText.getText();
                }
                show(mNoDataView, mNoDataText, mNoDataDefault, msg);
                break;
            case Normal:
            default:
                break;
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    private static void show(View view, TextView textView, CharSequence defaultText, String msg) {
        textView.setText(TextUtils.isEmpty(msg) ? defaultText : msg);
        view.setVisibility(VISIBLE);
    }
}
