// Stand-in for the support library's FragmentManager (com.android.support:support-v4; see Fragment). Holds
// the fragments of an activity or of a parent fragment, runs committed transactions on the main thread,
// puts each fragment's view into its container and moves the fragments along with their host's lifecycle.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    int mCurState = Fragment.INITIALIZING;
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<FragmentTransaction>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<Fragment>(mAdded);
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        if (mPending.size() == 1) {
            mHandler.post(mExecCommit);
        }
    }

    /**
     * This stub checks neither for re-entry nor for the calling thread, while the support
     * library's manager throws IllegalStateException on a recursive call or a call made off the
     * main thread.
     */
    void execPendingActions() {
        mHandler.removeCallbacks(mExecCommit);
        while (!mPending.isEmpty()) {
            FragmentTransaction transaction = mPending.remove(0);
            transaction.run();
        }
    }

    void addFragment(Fragment f, int containerId, String tag) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        f.mContainerId = containerId;
        if (tag != null) {
            f.mTag = tag;
        }
        f.mAdded = true;
        f.mDetached = false;
        mAdded.add(f);
        moveToState(f, mCurState);
    }

    void removeFragment(Fragment f) {
        if (!mAdded.remove(f)) {
            return;
        }
        f.mAdded = false;
        moveToState(f, Fragment.INITIALIZING);
        f.mFragmentManager = null;
        f.mParentFragment = null;
    }

    void replaceFragment(Fragment f, int containerId, String tag) {
        for (Fragment old : new ArrayList<Fragment>(mAdded)) {
            if (old.mContainerId == containerId) {
                removeFragment(old);
            }
        }
        addFragment(f, containerId, tag);
    }

    void showFragment(Fragment f, boolean show) {
        if (f.mHidden != show) {
            return;
        }
        f.mHidden = !show;
        if (f.mView != null) {
            f.mView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        f.onHiddenChanged(!show);
    }

    void attachFragment(Fragment f, boolean attach) {
        if (f.mDetached != attach) {
            return;
        }
        f.mDetached = !attach;
        moveToState(f, mCurState);
    }

    /** Moves every fragment here to the host's new state. */
    void moveAll(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            moveToState(f, state);
        }
    }

    private void moveToState(Fragment f, int newState) {
        if (f.mDetached && newState > Fragment.CREATED) {
            newState = Fragment.CREATED;
        }
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(mActivity);
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    if (f.mContainerId != 0) {
                        f.mContainer = findContainer(f.mContainerId);
                        if (f.mContainer == null) {
                            throw new IllegalArgumentException("No view found for id 0x"
                                    + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                        }
                    }
                    f.performCreateView();
                    f.performActivityCreated();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    f.mContainer = null;
                    break;
                default:
                    f.performDestroy();
                    break;
            }
        }
    }

    private ViewGroup findContainer(int id) {
        View root = mParent != null ? mParent.mView : mActivity.getWindow().getDecorView();
        View container = root != null ? root.findViewById(id) : null;
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }
}
