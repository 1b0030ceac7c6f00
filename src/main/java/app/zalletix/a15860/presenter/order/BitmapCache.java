/*
 * Keeps bitmaps keyed by int positions and, on removal, shifts later entries down so the keys stay
 * a dense run from 0 to size-1.
 */
package app.zalletix.a15860.presenter.order;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class BitmapCache {
    private SparseArray<Bitmap> bitmaps;

    public BitmapCache(){
        bitmaps = new SparseArray<>();
    }

    public void putBitmap(int key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    /**
     * 当队列删除一个元素之后所有元素索引都要改变
     *
     * @param index
     */
    public void removeBitmap(int index) {
        // Assumes the keys run from 0 to size-1. For example, with keys 0–3, removeBitmap(1) moves
        // 2 to 1 and 3 to 2, then drops key 3, leaving 0–2. Removing the last key skips both the
        // loop and the final remove.
        int originSize = bitmaps.size();
        bitmaps.remove(index);
        for (int i = index; originSize - 1 > i; i++) {
            bitmaps.put(i, bitmaps.get(i + 1));
        }
        if(originSize - 1 > index){
            bitmaps.remove(originSize - 1);
        }
    }

    public void clear() {
        bitmaps.clear();
    }

    public int size() {
        return bitmaps.size();
    }

    public Bitmap getBitmap(int index){
        return bitmaps.get(index);
    }
}
