package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 一个可管理的Handler，弱引用Callback避免内存泄漏，延迟任务可管理，不必使用静态变量。
 */
public class DelayHandler {

    private final CallbackHandler handler;
    /**
     * This strong reference keeps the callback reachable as long as this DelayHandler is;
     * CallbackHandler itself only holds it weakly.
     */
    private final Handler.Callback callback;
    /**
     * The lock must be reentrant, because findWrapper holds it while calling remove on the node it
     * found, and remove locks again.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Head of a doubly linked list of every runnable posted through this class and not yet run or
     * removed. The head carries a null runnable and is never matched. New nodes go right after it,
     * so the list runs newest first, and all nodes share one lock.
     */
    @VisibleForTesting
    final CallbackNode callbackQueue = new CallbackNode(lock, null);

    public DelayHandler() {
        this.callback = null;
        // Without a looper argument the Handler binds to the calling thread's looper, so this must
        // be built on a thread that has one.
        handler = new CallbackHandler();
    }

    public DelayHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public DelayHandler(@NonNull Looper looper) {
        this.callback = null;
        handler = new CallbackHandler(looper);
    }

    public DelayHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<>(callback));
    }

    public final CallbackHandler getHandler() {
        return handler;
    }

    /**
     * Causes the runnable to be added to the message queue.
     * The runnable will be run on the thread to which this handler is
     * attached.
     *
     * @param r The Runnable that will be executed.
     * @return Returns true if the Runnable was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the Runnable will be processed -- if
     * the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     */
    public final boolean post(@NonNull Runnable r) {
        // Every post variant enqueues a ScheduledRunnable wrapper, never r itself. Pending posts
        // can therefore only be removed through this class, not through getHandler().
        return handler.post(wrapRunnable(r));
    }

    /**
     * Causes the runnable to be added to the message queue, to be run
     * at a specific time given by <var>uptimeMillis</var>.
     * <b>The time-base is {@link android.os.SystemClock#uptimeMillis}.</b>
     * Time spent in deep sleep will add an additional delay to execution.
     * The runnable will be run on the thread to which this handler is attached.
     *
     * @param r            The Runnable that will be executed.
     * @param uptimeMillis The absolute time at which the callback should run,
     *                     using the {@link android.os.SystemClock#uptimeMillis} time-base.
     * @return Returns true if the Runnable was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the Runnable will be processed -- if
     * the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     * @see android.os.SystemClock#uptimeMillis
     */
    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    /**
     * Causes the Runnable r to be added to the message queue, to be run
     * at a specific time given by <var>uptimeMillis</var>.
     * <b>The time-base is {@link android.os.SystemClock#uptimeMillis}.</b>
     * Time spent in deep sleep will add an additional delay to execution.
     * The runnable will be run on the thread to which this handler is attached.
     *
     * @param r            The Runnable that will be executed.
     * @param token        The token used for deleting cancelled messages. Can be null.
     * @param uptimeMillis The absolute time at which the callback should run,
     *                     using the {@link android.os.SystemClock#uptimeMillis} time-base.
     * @return Returns true if the Runnable was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the Runnable will be processed -- if
     * the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     * @see android.os.SystemClock#uptimeMillis
     */
    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), token, uptimeMillis);
    }

    /**
     * Causes the Runnable r to be added to the message queue, to be run
     * after the specified amount of time elapses.
     * The runnable will be run on the thread to which this handler
     * is attached.
     * <b>The time-base is {@link android.os.SystemClock#uptimeMillis}.</b>
     * Time spent in deep sleep will add an additional delay to execution.
     *
     * @param r           The Runnable that will be executed.
     * @param delayMillis The delay (in milliseconds) until the Runnable
     *                    will be executed.
     * @return Returns true if the Runnable was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the Runnable will be processed --
     * if the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    /**
     * Posts a message to an object that implements Runnable.
     * Causes the Runnable r to executed on the next iteration through the
     * message queue. The runnable will be run on the thread to which this
     * handler is attached.
     * <b>This method is only for use in very special circumstances -- it
     * can easily starve the message queue, cause ordering problems, or have
     * other unexpected side-effects.</b>
     *
     * @param r The Runnable that will be executed.
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapRunnable(r));
    }

    /**
     * Remove any pending posts of Runnable r that are in the message queue.
     */
    public final void removeCallbacks(Runnable r) {
        // Matches by identity and unlinks only the newest node for r. If r was posted several
        // times, each call cancels one pending post.
        ScheduledRunnable wrapper = callbackQueue.findWrapper(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    /**
     * Remove any pending posts of Runnable <var>r</var> with Object
     * <var>token</var> that are in the message queue.  If <var>token</var> is null,
     * all callbacks will be removed.
     */
    public final void removeCallbacksWithToken(Runnable r, Object token) {
        // The node is unlinked even when token does not match. The queued wrapper then still runs,
        // and its own remove call does nothing.
        ScheduledRunnable wrapper = callbackQueue.findWrapper(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper, token);
        }
    }

    /**
     * Pushes a message onto the end of the message queue after all pending messages
     * before the current time. It will be received in handleMessage,
     * in the thread attached to this handler.
     *
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public final boolean sendMessage(Message msg) {
        // Messages bypass callbackQueue and reach the callback through
        // CallbackHandler.handleMessage.
        return handler.sendMessage(msg);
    }

    /**
     * Sends a Message containing only the what value.
     *
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * Sends a Message containing only the what value, to be delivered
     * after the specified amount of time elapses.
     *
     * @see #sendMessageDelayed(android.os.Message, long)
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Sends a Message containing only the what value, to be delivered
     * at a specific time.
     *
     * @see #sendMessageAtTime(android.os.Message, long)
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * Enqueue a message into the message queue after all pending messages
     * before (current time + delayMillis). You will receive it in
     * handleMessage, in the thread attached to this handler.
     *
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the message will be processed -- if
     * the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Enqueue a message into the message queue after all pending messages
     * before the absolute time (in milliseconds) <var>uptimeMillis</var>.
     * <b>The time-base is {@link android.os.SystemClock#uptimeMillis}.</b>
     * You will receive it in handleMessage, in the thread attached
     * to this handler.
     *
     * @param uptimeMillis The absolute time at which the message should be
     *                     delivered, using the
     *                     {@link android.os.SystemClock#uptimeMillis} time-base.
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the message will be processed -- if
     * the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Enqueue a message at the front of the message queue, to be processed on
     * the next iteration of the message loop.  You will receive it in
     * handleMessage, in the thread attached to this handler.
     * <b>This method is only for use in very special circumstances -- it
     * can easily starve the message queue, cause ordering problems, or have
     * other unexpected side-effects.</b>
     *
     * @return Returns true if the message was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Remove any pending posts of messages with code 'what' that are in the
     * message queue.
     */
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Remove any pending posts of messages with code 'what' and whose obj is
     * 'object' that are in the message queue.  If <var>object</var> is null,
     * all messages will be removed.
     */
    public final void removeMessagesWithToken(int what, Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * Remove any pending posts of callbacks and sent messages whose
     * <var>obj</var> is <var>token</var>.  If <var>token</var> is null,
     * all callbacks and messages will be removed.
     */
    public final void removeCallbacksAndMessages(Object token) {
        // This goes straight to the platform queue; callbackQueue is not touched.
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * Check if there are any pending posts of messages with code 'what' in
     * the message queue.
     */
    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    /**
     * Check if there are any pending posts of messages with code 'what' and
     * whose obj is 'object' in the message queue.
     */
    public final boolean hasMessagesWithToken(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    private ScheduledRunnable wrapRunnable(@NonNull Runnable runnable) {
        // Checked before a node is created, so apart from the head the list never holds a null
        // runnable.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        CallbackNode node = new CallbackNode(lock, runnable);
        // Linked before the wrapper is handed to the handler, so removeCallbacks on another thread
        // can already find it.
        callbackQueue.insertAfter(node);
        return node.wrapper;
    }

    /**
     * One list entry per post. While linked, the node holds its runnable strongly, so the
     * wrapper's weak references cannot clear before the task runs or is removed.
     */
    static class CallbackNode {
        @NonNull
        final Runnable runnable;
        @NonNull
        final ScheduledRunnable wrapper;

        @Nullable
        CallbackNode prev;
        @Nullable
        CallbackNode next;
        @NonNull
        Lock lock;

        public CallbackNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.wrapper = new ScheduledRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * 在任务开始执行前调用，从链中移除
         */
        public ScheduledRunnable remove() {
            // Calling this twice is harmless: after the first call prev and next are null and
            // nothing is relinked.
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
                return wrapper;
            } finally {
                lock.unlock();
            }
        }

        /**
         * 插入新节点
         */
        public void insertAfter(@NonNull CallbackNode node) {
            lock.lock();
            try {
                // Inserts directly after this node. For example, head->A plus B gives head->B->A.
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * 遍历查找已添加进Message队列的Runnable，并返回ScheduledRunnable包装类，
         * 通过callbackQueue.findWrapper(r)判断是否为null即可知悉该任务是否已执行
         */
        @Nullable
        public ScheduledRunnable findWrapper(Runnable r) {
            lock.lock();
            try {
                // Starts after the head, whose runnable is null.
                CallbackNode iterator = next;
                while (iterator != null) {
                    if (iterator.runnable == r) {
                        // Despite the name, a match is unlinked here, so a second lookup for the
                        // same post returns null.
                        return iterator.remove();
                    }
                    iterator = iterator.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * This wrapper is what actually sits in the message queue. Both references are weak, so a
     * queued wrapper alone does not keep the node or the runnable alive.
     */
    static class ScheduledRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<CallbackNode> nodeRef;

        ScheduledRunnable(WeakReference<Runnable> runnableRef, WeakReference<CallbackNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = runnableRef.get();
            CallbackNode node = nodeRef.get();
            if (node != null) {
                // Unlinked before r runs, so r can post itself again or call removeCallbacks(r)
                // without hitting this finished post.
                node.remove();
            }
            // A runnable that has already been collected is skipped silently.
            if (r != null) {
                r.run();
            }
        }
    }

    /**
     * Messages go to the weakly held callback. With no callback, or one already collected, they
     * are dropped.
     */
    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        CallbackHandler(Looper looper, WeakReference<Handler.Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef != null) {
                Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    /**
     * 获取一个空的Message对象
     */
    public final Message obtainEmptyMessage() {
        // Obtained messages already target this handler, so msg.sendToTarget() is dispatched
        // through the same callback.
        return handler.obtainMessage();
    }

    /**
     * 根据what获取一个Message对象
     */
    public final Message obtainMessageWhat(int what) {
        return handler.obtainMessage(what);
    }

    /**
     * 有what和obj的初始化
     */
    public final Message obtainMessageWithObj(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    /**
     * 有arg1、arg2和what的初始化
     */
    public final Message obtainMessageWithArgs(int what, int arg1, int arg2) {
        return handler.obtainMessage(what, arg1, arg2);
    }

    /**
     * 有arg1、arg2、what、和obj的初始化
     */
    public final Message obtainMessageWithArgsAndObj(int what, int arg1, int arg2, Object obj) {
        return handler.obtainMessage(what, arg1, arg2, obj);
    }
}
