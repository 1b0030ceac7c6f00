/*
 * Supplies a reusable RxJava Observable.Transformer for compose() that runs subscription work on
 * the io scheduler and delivers results on the Android main thread.
 */
package app.zalletix.client.utils;

import com.dodola.rocoo.Hack;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 线程转化器 可用于所有 Observable 的 compose()方法回调中，实现线程后台线程和主线程的转换
 */

public class SchedulerTransformer {

    public SchedulerTransformer() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置生成 observable 方法所执行的线程 回调方法执行在ui线程
     * eg:  Observable.just(1,2,3).compose(SchedulerTransformer.ioToMainTransformer())
     */
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the upstream work runs. observeOn moves emissions to
                // the main thread for every operator and subscriber after this point.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
