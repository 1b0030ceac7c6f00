// Stand-in for recyclerview-v7's DefaultItemAnimator (com.android.support:recyclerview-v7, not served); the
// RecyclerView stand-in shows changes at once, so this animator has nothing to run.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
