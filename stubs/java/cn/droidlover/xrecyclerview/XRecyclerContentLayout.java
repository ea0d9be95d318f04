/*
 * Stand-in for XRecyclerView's content layout (the library is not served): an XRecyclerView in a
 * pull-to-refresh layout, with loading, empty and error views shown in its place on demand; the
 * list shows again as soon as its adapter has rows.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XRecyclerContentLayout extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context);
        recyclerView.setContentLayout(this);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.refresh();
            }
        });
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(swipeRefreshLayout);
    }

    private View replace(View old, View view) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
