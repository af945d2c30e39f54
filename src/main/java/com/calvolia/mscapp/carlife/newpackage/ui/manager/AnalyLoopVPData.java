/*
 * Base for the classes that turn banner data into carousel pages. A subclass fills mDataList,
 * builds one view per item through createView, and passes the list to extendList, which may
 * duplicate it. getRealSize reports the item count so the adapter and the indicator dots can tell
 * real items from copies. The owning manager sets the listener and fragment before asking for
 * views.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.manager;

import android.view.View;

import com.calvolia.mscapp.carlife.newpackage.fragment.NewHomeFragment;
import com.calvolia.mscapp.carlife.newpackage.listener.LoopVPItemOnClick;

import java.util.List;

abstract class AnalyLoopVPData<T> {

    List<T> mDataList;
    LoopVPItemOnClick listener;
    NewHomeFragment fragment;

    public abstract List<View> analyData(String response);

    protected abstract View createView(int i);

    /**
     * Holds a single view as is; otherwise appends a second, freshly built view for each item.
     * With 3 items the list grows to 6 views, real size 3. size is read before the loop, since
     * adding grows the list. An empty list also comes back unchanged.
     */
    List<View> extendList(List<View> mViewList) {
        if (mViewList.size() == 1) {
            return mViewList;
        }

        int size = mViewList.size();
        for (int i = 0; i<size; i++) {
            View item = createView(i);
            mViewList.add(item);
        }

        return mViewList;
    }

    /**
     * Counts the data items, not the views; 0 before any data has been set.
     */
    int getRealSize() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setListener(LoopVPItemOnClick listener) {
        this.listener = listener;
    }

    public LoopVPItemOnClick getListener() {
        return listener;
    }

    public void setFragment(NewHomeFragment fragment) {
        this.fragment = fragment;
    }
}
