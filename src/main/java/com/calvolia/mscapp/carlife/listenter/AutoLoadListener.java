package com.calvolia.mscapp.carlife.listenter;

import android.widget.AbsListView;

/**
 * Asks for more rows when a list comes to rest with its last row shown.
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

    public interface AutoLoadCallBack {
        void execute();
    }

    private final AutoLoadCallBack callBack;

    public AutoLoadListener(AutoLoadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            callBack.execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
