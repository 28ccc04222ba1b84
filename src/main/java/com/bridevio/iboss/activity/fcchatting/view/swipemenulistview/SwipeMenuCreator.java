/*
 * Callback interface whose one method receives a SwipeMenu to fill in.
 */
package com.bridevio.iboss.activity.fcchatting.view.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
