// Stand-in for the swipe-menu ListView library: a ListView whose rows slide left under a finger
// to show the menu the SwipeMenuCreator made for them; a menu button reports the row position
// and its own index to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return false to close the menu after the click */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeRow touchedRow;
    private SwipeRow openRow;
    private float downX, downY;
    private int startOffset;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        if (openRow != null && openRow != touchedRow) {
            openRow.setOffset(0);
            openRow = null;
        }
        startOffset = touchedRow == null ? 0 : touchedRow.offset;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return touchedRow != null && touchedRow.menuWidth() > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && startsSwipe(ev)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchedRow.setOffset(startOffset + (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    boolean open = -touchedRow.offset > touchedRow.menuWidth() / 2;
                    touchedRow.setOffset(open ? -touchedRow.menuWidth() : 0);
                    openRow = open ? touchedRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view with the menu laid out to its right, both shifted by offset. */
    private class SwipeRow extends ViewGroup {
        final View content;
        final LinearLayout menuView;
        int position;
        int offset;

        SwipeRow(View content, final SwipeMenu menu) {
            super(content.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setOrientation(LinearLayout.VERTICAL);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                if (item.getIcon() != 0) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageResource(item.getIcon());
                    button.addView(icon);
                }
                if (item.getTitle() != null) {
                    TextView title = new TextView(getContext());
                    title.setText(item.getTitle());
                    title.setGravity(Gravity.CENTER);
                    if (item.getTitleSize() > 0) {
                        title.setTextSize(item.getTitleSize());
                    }
                    title.setTextColor(item.getTitleColor());
                    button.addView(title);
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = menuItemClickListener != null
                                && menuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            setOffset(0);
                            if (openRow == SwipeRow.this) {
                                openRow = null;
                            }
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuView);
        }

        int menuWidth() {
            int width = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                width += ((LinearLayout.LayoutParams) menuView.getChildAt(i).getLayoutParams()).width;
            }
            return width;
        }

        void setOffset(int newOffset) {
            offset = Math.max(-menuWidth(), Math.min(0, newOffset));
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(offset, 0, offset + width, content.getMeasuredHeight());
            menuView.layout(width + offset, 0, width + offset + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    private class SwipeAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        SwipeAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(content, menu);
            }
            row.position = position;
            row.setOffset(0);
            return row;
        }
    }
}
