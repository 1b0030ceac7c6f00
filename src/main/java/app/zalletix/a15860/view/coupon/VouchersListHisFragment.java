/*
 * Lists used and expired coupons by sending list type 2; everything else is the current-coupon
 * list's behaviour.
 */
package app.zalletix.a15860.view.coupon;

/**
 * 历史券（已使用、已过期，Type 2），其余同当前券。
 */
public class VouchersListHisFragment extends VouchersListFragment {

    @Override
    protected int getListType() {
        return 2;
    }
}
