// Stand-in for the swipe-menu ListView library: fills the swipe menu of each row.
package com.xiaomaoforbyz.swipemenulistview;

public interface PassStrongCreator {
    void create(SwipeMenu menu);
}
