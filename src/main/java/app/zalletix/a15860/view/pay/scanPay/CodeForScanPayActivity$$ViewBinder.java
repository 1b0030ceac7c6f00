/*
 * Connects the scan-pay code screen's views to the activity's fields and click handlers. bind
 * looks up each required view by id in source through the Finder, casts it to the field's type and
 * stores it on the target. Five of those views also get a click listener: three forward to
 * openScanPay and two to showCode, and those methods tell the views apart by id. unbind clears
 * every field that bind set, so bind must run before the target touches any bound field.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

/**
 * T may be the activity or any subclass of it, so subclasses reuse the same field bindings.
 */
public class CodeForScanPayActivity$$ViewBinder<T extends CodeForScanPayActivity> implements ButterKnife.ViewBinder<T> {
    public CodeForScanPayActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so the print never runs; the line only leaves a
        // reference to Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description names the field and method so that the Finder's error for a missing or
        // wrongly typed view says which binding failed.
        View view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backIB' and method 'openScanPay'");
        target.backIB = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'backIB'");
        // ButterKnife's debouncing listener drops a click that arrives while the previous one is
        // still pending, so a quick double tap calls openScanPay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openScanPay(p0);
            }
        });
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'titleLayout'"), R.id.top_bar, "field 'titleLayout'");
        // view is reused for each view that needs both a field and a listener.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'rightBt' and method 'openScanPay'");
        target.rightBt = (ImageView) finder.castView(view, R.id.iv_share, "field 'rightBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openScanPay(p0);
            }
        });
        target.scanCodeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_scan_code, "field 'scanCodeLayout'"), R.id.llyt_scan_code, "field 'scanCodeLayout'");
        target.sellerNoOpenLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'"), R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'");
        target.customerNoOpenLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'"), R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_scan_pay, "field 'openScanPayTv' and method 'openScanPay'");
        target.openScanPayTv = (TextView) finder.castView(view, R.id.tv_open_scan_pay, "field 'openScanPayTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.openScanPay(p0);
            }
        });
        // The QR code and barcode images share showCode, which opens a different screen for each
        // id.
        view = (View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv' and method 'showCode'");
        target.qrCodeIv = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showCode(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv' and method 'showCode'");
        target.barCodeIv = (ImageView) finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showCode(p0);
            }
        });
        // The balance text is bound as a field only and gets no click handler.
        target.accountAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_amount, "field 'accountAmountTv'"), R.id.tv_account_amount, "field 'accountAmountTv'");
    }

    @Override
    public void unbind(T target) {
        // All eleven fields set in bind are cleared here; the listeners stay attached to the views
        // themselves.
        target.backIB = null;
        target.title = null;
        target.titleLayout = null;
        target.rightBt = null;
        target.scanCodeLayout = null;
        target.sellerNoOpenLayout = null;
        target.customerNoOpenLayout = null;
        target.openScanPayTv = null;
        target.qrCodeIv = null;
        target.barCodeIv = null;
        target.accountAmountTv = null;
    }
}
