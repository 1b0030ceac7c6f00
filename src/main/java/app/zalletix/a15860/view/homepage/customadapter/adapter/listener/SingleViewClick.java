package app.zalletix.a15860.view.homepage.customadapter.adapter.listener;

/**
 * descr:通用item点击事件
 */
public interface SingleViewClick {
    /**
     * 点击事件
     * @param position 位置
     */
    void onClick(int position);
}
