/*
 * Stand-in for android.support.v7.widget.StaggeredGridLayoutManager of recyclerview-v7 (not served
 * by any registry here). The project only tests a layout manager against this type, so it is a
 * grid of equal cells with the staggered grid's constructor.
 */
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends GridLayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(null, spanCount, orientation, false);
    }
}
