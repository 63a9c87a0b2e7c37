/*
 * A list with pull-to-refresh and load-more: refresh_view_layout's SwipeRefreshLayout around a
 * RecyclerView. setAdapter wraps the caller's adapter so that one LoadingFooter row follows its
 * items; the caller keeps notifying its own adapter and the wrapper passes every change on.
 * A pull calls OnRefreshListener.refresh. When the list is scrolled to its last row while the
 * footer is Normal, the footer turns to Loading and OnRefreshListener.loadMore is called once;
 * no other load starts until refreshComplete reports the result. TheEnd and NoData stop further
 * loads until a later refreshComplete sets Normal again (the callers do that for every reload of
 * page 1). In NetWorkError a tap on the footer tries the same load again. An empty list never
 * asks for a next page.
 */
package com.fm.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldevo.zfx.R;

import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表
 */
public class xRecyclerView extends FrameLayout {

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void refresh(SwipeRefreshLayout swipeRefreshLayout);

        /** 加载下一页 */
        void loadMore(RecyclerView recyclerView);
    }

    /**
     * View type of the footer row; far from the small numbers adapters use for their own types.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private LoadingFooter loadingFooter;
    private OnRefreshListener onRefreshListener;

    public xRecyclerView(Context context) {
        this(context, null);
    }

    public xRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public xRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.refresh_view_layout, this, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setColorSchemeResources(R.color.home);
        refreshLayout.setOnRefreshListener(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.refresh(refreshLayout);
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Also covers a drag on a list too short to scroll: it still ends in IDLE.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a move towards the end counts; layout passes report dy 0.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * 设置适配器，列表末尾自动加上加载状态行
     */
    public void setAdapter(Context context, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        loadingFooter = new LoadingFooter(context);
        loadingFooter.setOnClickListener(v -> {
            // 网络异常时点击重试
            if (loadingFooter.getState() == LoadingFooter.State.NetWorkError) {
                startLoadMore();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new FooterAdapter(adapter));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 刷新或加载完成：停止下拉动画并设置底部状态
     */
    public void refreshComplete(LoadingFooter.State state, String msg) {
        refreshLayout.setRefreshing(false);
        if (loadingFooter != null) {
            loadingFooter.setState(state, msg);
        }
    }

    private void checkLoadMore() {
        if (onRefreshListener == null || loadingFooter == null || refreshLayout.isRefreshing()) {
            return;
        }
        // Loading: a load is already running; TheEnd/NoData: nothing more until a reload;
        // NetWorkError: only a tap on the footer retries.
        if (loadingFooter.getState() != LoadingFooter.State.Normal) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only the footer row left means there is no first page to follow.
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        if (isAtEnd(adapter.getItemCount())) {
            startLoadMore();
        }
    }

    /**
     * The end is reached when the caller's last row is on screen. The footer itself does not count:
     * in the Normal state it has no height, so at the very bottom it lies just outside the list.
     */
    private boolean isAtEnd(int itemCount) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= itemCount - 2;
        }
        return !recyclerView.canScrollVertically(1);
    }

    private void startLoadMore() {
        if (onRefreshListener == null) {
            return;
        }
        loadingFooter.setState(LoadingFooter.State.Loading);
        // The footer grows below the last row; bring it into view so the loading row shows.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int footerPosition = adapter.getItemCount() - 1;
            recyclerView.post(() -> recyclerView.scrollToPosition(footerPosition));
        }
        onRefreshListener.loadMore(recyclerView);
    }

    /**
     * Shows the caller's items at their own positions and the footer after them.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final RecyclerView.Adapter inner;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // The footer sits after the inner items, so their positions carry over unchanged.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // One footer view serves the list; take it back from a holder the list dropped.
                if (loadingFooter.getParent() != null) {
                    ((ViewGroup) loadingFooter.getParent()).removeView(loadingFooter);
                }
                loadingFooter.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(loadingFooter) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (getItemViewType(position) != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }
    }
}
