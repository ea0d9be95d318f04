/*
 * Stand-in for XRecyclerView (the library is not served): a working RecyclerView with header
 * views, a load-more footer, dividers, pull-to-refresh through its XRecyclerContentLayout, and
 * paging: setPage(current, total) tells it whether scrolling to the end asks for the next page.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    /** Hears a pull to refresh and a request for the next page. */
    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final List<View> headers = new ArrayList<>();
    private TextView footer;
    private Adapter inner;
    private final Wrapper wrapper = new Wrapper();
    private OnRefreshAndLoadMoreListener listener;
    private XRecyclerContentLayout contentLayout;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadMoreIfAtEnd();
            }
        });
    }

    void setContentLayout(XRecyclerContentLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrapper.getItemViewType(position) <= TYPE_FOOTER ? manager.getSpanCount() : 1;
            }
        });
        setLayoutManager(manager);
        return this;
    }

    /** Draws a line of the given colour and height resources between the rows. */
    public XRecyclerView horizontalDivider(int colorRes, int heightRes) {
        final Paint paint = new Paint();
        paint.setColor(getResources().getColor(colorRes));
        final int height = getResources().getDimensionPixelSize(heightRes);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        });
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                dataChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dataChanged();
            }
        });
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /** Shows a footer that tells whether more pages follow. */
    public void useDefLoadMoreView() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setPadding(0, 24, 0, 24);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
        wrapper.notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean enabled) {
        if (contentLayout != null) contentLayout.getSwipeRefreshLayout().setEnabled(enabled);
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Records the page just shown and the number of pages; the next page loads at the end. */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        updateFooter();
    }

    void refresh() {
        currentPage = 1;
        if (listener != null) listener.onRefresh();
    }

    private void dataChanged() {
        wrapper.notifyDataSetChanged();
        if (contentLayout != null) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
            if (inner.getItemCount() > 0) contentLayout.showContent();
        }
    }

    private void loadMoreIfAtEnd() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || listener == null || loadingMore || currentPage >= totalPage) return;
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= wrapper.getItemCount() - 1) {
            loadingMore = true;
            updateFooter();
            listener.onLoadMore(currentPage + 1);
        }
    }

    private void updateFooter() {
        if (footer != null) footer.setText(loadingMore ? "加载中..." : currentPage < totalPage ? "上拉加载更多" : "没有更多了");
    }

    /** The inner adapter with the headers before it and the footer after it. */
    private class Wrapper extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return headers.size() + (inner == null ? 0 : inner.getItemCount()) + (footer == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return TYPE_HEADER + position;
            int index = position - headers.size();
            if (inner != null && index < inner.getItemCount()) return inner.getItemViewType(index);
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) return new ViewHolder(footer) {
            };
            if (viewType < TYPE_FOOTER) {
                View header = headers.get(viewType - TYPE_HEADER);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - headers.size();
            if (position >= headers.size() && index < inner.getItemCount()) inner.onBindViewHolder(holder, index);
        }
    }
}
