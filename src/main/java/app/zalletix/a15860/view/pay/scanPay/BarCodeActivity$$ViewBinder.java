/*
 * Wires a BarCodeActivity to its layout: bind fills the barcode image and code text fields and
 * makes a tap on linearLayout1 call back(), while unbind clears both fields.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class BarCodeActivity$$ViewBinder<T extends BarCodeActivity> implements ButterKnife.ViewBinder<T> {
    public BarCodeActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so this branch never executes.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the target member in ButterKnife's error if this view is missing.
        view = finder.findRequiredView(source, R.id.iv_barcode, "field 'barCodeIv'");
        target.barCodeIv = finder.castView(view, R.id.iv_barcode, "field 'barCodeIv'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
        target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "method 'back'");
        // DebouncingOnClickListener drops clicks arriving right after an accepted one, so rapid
        // taps call back() once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.back();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Only the two view fields are cleared.
        target.barCodeIv = null;
        target.codeTv = null;
    }
}
