/*
 * Toggles overlay views inside one frame. After inflation it finds its empty, error, loading and
 * content children by id, and each show method sets the visibility of the empty, loading and error
 * views so that at most one of them is visible. The content view is never hidden or shown by these
 * methods: showContent only hides the three overlays, so the content has to sit beneath them in
 * the frame.
 */
package com.norvatia.android.core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvatia.android.core.R;

/**
 * Frame layout that switches between an empty view, a loading view and an
 * error view placed around its content view.
 *
 * @param <T> The type of the content view
 */

public class LoadingFrameLayout<T extends View> extends FrameLayout {

    private View emptyView;

    private View errorView;

    private TextView errorMessageView;

    private View loadingView;

    private View loadMoreView;

    private T contentView;

    public LoadingFrameLayout(Context context) {
        super(context);
    }


    public LoadingFrameLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The error and loading children must be present or inflation fails with
     * IllegalStateException. Every show method also calls emptyView, so the layout needs an
     * android.R.id.empty child as well.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        emptyView = findViewById(android.R.id.empty);
        errorView = findViewById(R.id.error);
        loadingView = findViewById(R.id.loading);
        // The cast to T is unchecked, so a content child of the wrong type only fails where the
        // result of getContentView is used.
        contentView = (T) findViewById(R.id.content);
        if (errorView == null) {
            throw new IllegalStateException("errorView missing");
        }

        if (loadingView == null) {
            throw new IllegalStateException("loadingView missing");
        }

        // The message text is an optional android.R.id.text1 inside the error view. If it is
        // absent, showError just shows the view, and a null message keeps the previous text.
        errorMessageView = (TextView) errorView.findViewById(android.R.id.text1);

    }

    public T getContentView() {
        return contentView;
    }

    public void showError(String errorMessage) {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(VISIBLE);
        if (errorMessageView != null && errorMessage != null) {
            errorMessageView.setText(errorMessage);
        }
    }


    public void showLoading() {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showContent() {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }


    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

}
