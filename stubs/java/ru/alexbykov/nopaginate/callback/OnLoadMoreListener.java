// Stand-in for the NoPaginate library (ru.alexbykov:nopaginate), which is not available from
// Maven Central.
package ru.alexbykov.nopaginate.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}
