/*
 * Filled once per newly built row; recycled rows keep their menu.
 */
package com.sylarix.module.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
