/*
 * Binds the SKU dialog's layout to the dialog's package-visible widget fields. bind looks up each
 * view by id, casts it to the field's declared type and stores it on the target. Seven of the
 * views also get a click listener that forwards to the dialog's single onClick: the product image,
 * the minus and plus icons, the add-to-cart and buy buttons, the address row and the close icon.
 * unbind nulls the same fields. bind has to run before the dialog touches any widget; the dialog
 * reaches this class through ButterKnife.bind(this, this) in its initView.
 */
package app.zalletix.a15860.view.productDetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

/**
 * Fields are written through the type parameter, so the same binder serves the dialog and any
 * subclass of it.
 */
public class ProDetailSkuDialog$$ViewBinder<T extends ProDetailSkuDialog> implements ButterKnife.ViewBinder<T> {
    public ProDetailSkuDialog$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails during
     * binding with the quoted field description in the error rather than leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description names both the field and the onClick method, because this view feeds
        // both and the error should say which binding needed it.
        View view = (View) finder.findRequiredView(source, R.id.iv_proimage, "field 'ivProimage' and method 'onClick'");
        // castView checks the found view against the declared widget type and reports the named
        // field if the layout uses a different class for that id.
        target.ivProimage = (ImageView) finder.castView(view, R.id.iv_proimage, "field 'ivProimage'");
        // DebouncingOnClickListener drops clicks that arrive right after another click across all
        // bound views, in addition to the dialog's own RateLimiter on the cart and buy
        // buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                // The clicked view is passed on unchanged; the dialog's onClick switches on
                // v.getId(), so one handler serves every clickable view bound here.
                target.onClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one expression, since no later
        // line needs the raw View reference.
        target.tvProname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_proname, "field 'tvProname'"), R.id.tv_proname, "field 'tvProname'");
        target.tvCurrentprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_currentprice, "field 'tvCurrentprice'"), R.id.tv_currentprice, "field 'tvCurrentprice'");
        target.tvActivityLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvActivityLabel, "field 'tvActivityLabel'"), R.id.tvActivityLabel, "field 'tvActivityLabel'");
        target.llytProPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_ProPrice, "field 'llytProPrice'"), R.id.llyt_ProPrice, "field 'llytProPrice'");
        target.llytProSkuPronum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'"), R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
        target.tvOriginalprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_originalprice, "field 'tvOriginalprice'"), R.id.tv_originalprice, "field 'tvOriginalprice'");
        target.llProskuitemlist = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_proskuitemlist, "field 'llProskuitemlist'"), R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
        target.tvLimitTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLimitTip, "field 'tvLimitTip'"), R.id.tvLimitTip, "field 'tvLimitTip'");
        // The local view variable is reused for every view that takes a listener; it is reassigned
        // before setOnClickListener, so each listener lands on the view just found and not on the
        // previous one.
        view = (View) finder.findRequiredView(source, R.id.iv_subtractpronum, "field 'ivSubtractpronum' and method 'onClick'");
        target.ivSubtractpronum = (ImageView) finder.castView(view, R.id.iv_subtractpronum, "field 'ivSubtractpronum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The quantity field gets no click listener here; the dialog attaches its own TextWatcher
        // in initView after binding.
        target.etPronum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPronum, "field 'etPronum'"), R.id.etPronum, "field 'etPronum'");
        view = (View) finder.findRequiredView(source, R.id.iv_addpronum, "field 'ivAddpronum' and method 'onClick'");
        target.ivAddpronum = (ImageView) finder.castView(view, R.id.iv_addpronum, "field 'ivAddpronum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Stock label and count, the over-limit and minimum-purchase tips and the promotion
        // quantity tip are text-only targets that the dialog rewrites as the selection changes.
        target.tvStockTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_type_name, "field 'tvStockTypeName'"), R.id.tv_stock_type_name, "field 'tvStockTypeName'");
        target.tvProstocknum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_prostocknum, "field 'tvProstocknum'"), R.id.tv_prostocknum, "field 'tvProstocknum'");
        target.tvOverLimitAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'"), R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
        target.miniBuyItemTipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'"), R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
        target.tvLImitQuatityTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'"), R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
        // The add-to-cart and buy buttons both route to onClick, where the dialog tells them apart
        // by id and decides which listener callback to fire.
        view = (View) finder.findRequiredView(source, R.id.btn_addcart, "field 'btnAddcart' and method 'onClick'");
        target.btnAddcart = (Button) finder.castView(view, R.id.btn_addcart, "field 'btnAddcart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_bugnow, "field 'btnBugnow' and method 'onClick'");
        target.btnBugnow = (Button) finder.castView(view, R.id.btn_bugnow, "field 'btnBugnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.proNumOperationLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pro_num_operation_ll, "field 'proNumOperationLl'"), R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
        target.packageNumInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.package_num_info_tv, "field 'packageNumInfoTv'"), R.id.package_num_info_tv, "field 'packageNumInfoTv'");
        target.tvSkuAddressTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'"), R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'");
        target.tvSkuAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_address, "field 'tvSkuAddress'"), R.id.tv_sku_address, "field 'tvSkuAddress'");
        // The address row is bound as a RelativeLayout, and clicking it opens the region picker
        // from onClick.
        view = (View) finder.findRequiredView(source, R.id.rl_sku_address, "field 'rlSkuAddress' and method 'onClick'");
        target.rlSkuAddress = (RelativeLayout) finder.castView(view, R.id.rl_sku_address, "field 'rlSkuAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExchagePointNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'"), R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
        target.llytProExchangePoint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'"), R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
        // The close icon's click only dismisses the dialog in onClick.
        view = (View) finder.findRequiredView(source, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog' and method 'onClick'");
        target.ivCloseproskudialog = (ImageView) finder.castView(view, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each lookup is independent of the others, so their order only decides which missing id
        // is reported first.
        target.llytRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llytRoot, "field 'llytRoot'"), R.id.llytRoot, "field 'llytRoot'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        // This list has to match bind field for field; a field bound above but not cleared here
        // would keep its view referenced after unbind.
        target.ivProimage = null;
        target.tvProname = null;
        target.tvCurrentprice = null;
        target.tvActivityLabel = null;
        target.llytProPrice = null;
        target.llytProSkuPronum = null;
        target.tvOriginalprice = null;
        target.llProskuitemlist = null;
        target.tvLimitTip = null;
        target.ivSubtractpronum = null;
        target.etPronum = null;
        target.ivAddpronum = null;
        target.tvStockTypeName = null;
        target.tvProstocknum = null;
        target.tvOverLimitAccount = null;
        target.miniBuyItemTipTv = null;
        target.tvLImitQuatityTip = null;
        target.btnAddcart = null;
        target.btnBugnow = null;
        target.proNumOperationLl = null;
        target.packageNumInfoTv = null;
        target.tvSkuAddressTip = null;
        target.tvSkuAddress = null;
        target.rlSkuAddress = null;
        target.tvExchagePointNum = null;
        target.llytProExchangePoint = null;
        target.ivCloseproskudialog = null;
        target.llytRoot = null;
    }
}
