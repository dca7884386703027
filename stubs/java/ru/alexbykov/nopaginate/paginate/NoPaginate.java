// Stand-in for the NoPaginate library (ru.alexbykov:nopaginate), which is not available from
// Maven Central. Calls onLoadMore when the last adapter item becomes visible, unless a load is
// in progress (showLoading(true)) or there are no more items (setNoMoreItems(true)).
package ru.alexbykov.nopaginate.paginate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;

public class NoPaginate {

    private final RecyclerView recyclerView;
    private final OnLoadMoreListener listener;
    private boolean loading;
    private boolean noMoreItems;

    private NoPaginate(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public static Builder with(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    /**
     * Here this is only a flag that holds back onLoadMore; the library's showLoading also shows a
     * loading row at the end of the list, which this stub never adds.
     */
    public void showLoading(boolean show) {
        loading = show;
    }

    public void setNoMoreItems(boolean noMore) {
        noMoreItems = noMore;
    }

    private void attach() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                check(rv);
            }
        });
    }

    private void check(RecyclerView rv) {
        if (loading || noMoreItems || listener == null) return;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (!(lm instanceof LinearLayoutManager) || adapter == null) return;
        int count = adapter.getItemCount();
        if (count > 0 && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == count - 1) {
            listener.onLoadMore();
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private OnLoadMoreListener listener;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder setOnLoadMoreListener(OnLoadMoreListener listener) {
            this.listener = listener;
            return this;
        }

        public NoPaginate build() {
            NoPaginate paginate = new NoPaginate(recyclerView, listener);
            paginate.attach();
            return paginate;
        }
    }
}
