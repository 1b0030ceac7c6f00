/*
 * Shows one member privilege level in a dialog: the level name and number go into two text views,
 * and each privilege entry becomes a numbered row in a list whose adapter is created once in the
 * constructor. Callers hand over the data through setAllPrivilegeBean, which stores it and pushes
 * it to the views at once. A null bean or a null privilege array leaves the views as they were.
 * Each row colours its discount text when one is present and lists the entry's detail strings in a
 * nested list, whose adapter is kept and refilled when rows are recycled.
 */
package app.zalletix.client.view.customer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.a15860.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.a15860.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.U1CityAdapter;

import java.util.Arrays;

/**
 * 会员特权信息的dialog
 */

public class MemberPrivilegeDialog extends SimpleCloseableDialog {

    private TextView privilegeNameTv;
    private TextView levelNumTv;
    private ListView privilegeLv;

    private PrivilegeDetailAdapter privilegeDetailAdapter;
    private AllPrivilegeBean allPrivilegeBean;

    public MemberPrivilegeDialog(Activity context) {
        super(context);
        // setContent must run before the lookups below, because they search the content group that
        // it fills.
        setContent(R.layout.dialog_content_member_privilege);
        privilegeNameTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_name_tv);
        levelNumTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_level_tv);
        privilegeLv = (ListView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_lv);
        // The adapter is attached while empty; setDataToView fills it later through setModels.
        privilegeDetailAdapter = new PrivilegeDetailAdapter(context);
        privilegeLv.setAdapter(privilegeDetailAdapter);
    }

    /**
     * Replaces the stored bean and refreshes the views immediately, so calling it again with new
     * data redraws the dialog.
     */
    public void setAllPrivilegeBean(AllPrivilegeBean bean) {
       this.allPrivilegeBean = bean;
        setDataToView();
    }

    private void setDataToView() {
        if (allPrivilegeBean != null) {
            StringUtils2.setText(privilegeNameTv, allPrivilegeBean.getPrivilegeVIPLevelName());
            // Concatenating with an empty string turns the level into a String before it is shown.
            levelNumTv.setText(allPrivilegeBean.getPrivilegeVIPLevel() + "");

            CurrentPrivilegeBean[] currentPrivileges = allPrivilegeBean.getPrivilegeList();
            // A null array leaves the adapter's earlier rows in place rather than clearing them.
            if (currentPrivileges != null) {
                privilegeDetailAdapter.setModels(Arrays.asList(currentPrivileges));
            }
        }
    }

    /**
     * Builds the privilege rows and inflates them with the enclosing dialog's context field.
     */
    private class PrivilegeDetailAdapter extends U1CityAdapter<CurrentPrivilegeBean>{

        public PrivilegeDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CurrentPrivilegeBean bean = getItem(position);
            // A row is inflated only when no recycled view is offered; a recycled row keeps its
            // nested adapter, which is reused below.
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberPrivilegeDialog.this.context).inflate(R.layout.item_member_privilege, null);
            }

            TextView titleTv = ViewHelper.findView(convertView, R.id.item_member_privilege_title_tv);
            TextView subTitleTv = ViewHelper.findView(convertView, R.id.item_member_privilege_summary_tv);
            ExactlyListView exactlyListView = ViewHelper.findView(convertView, R.id.item_member_privilege_content_elv);

            // Row numbers are one-based, so position 0 gives "1.".
            String title = position +1 +".";
            // With a discount, the coloured span runs from the end of number plus title to the end
            // of number plus title plus discount. For example, "1.Gift" has length 6 and a
            // discount "9折" has length 2, so characters 6 to 8 are coloured, which is exactly the
            // discount.
            if (!StringUtils2.isEmpty(bean.getDiscount())) {
                title = title + bean.getTitle() + "";
                String discount = bean.getDiscount();
                String resultDiscount = title + discount + "";
                // 折扣部分用主题色标出
                titleTv.setText(SpanUtils.color(resultDiscount, getContext().getResources().getColor(R.color.main_color),
                        title.length(), (title + discount).length()));
            } else {
                // Without a discount, the row shows the number and title with no colouring.
                StringUtils2.setText(titleTv, position+1+"."+bean.getTitle());
            }

            // 标题含指定字符且说明不为空时隐藏说明
            if (bean.getTitle().indexOf("") == -1 || StringUtils2.isEmpty(bean.getSummary())) {
                subTitleTv.setVisibility(View.VISIBLE);
                subTitleTv.setText(bean.getSummary());
            } else {
                subTitleTv.setVisibility(View.GONE);
            }

            String[] details = bean.getPrivilegeDetailList();
            // A null or empty detail array hides the nested list, so a recycled row cannot show
            // another entry's details.
            if (details != null && details.length > 0) {
                exactlyListView.setVisibility(View.VISIBLE);
                // A freshly inflated row has no nested adapter yet, so one is created. A recycled
                // row already has one, and only its models are replaced instead of building a new
                // adapter on each scroll.
                if (exactlyListView.getAdapter() == null) {
                    SimpleTextViewAdapter textViewAdapter = new SimpleTextViewAdapter(MemberPrivilegeDialog.this.context, Arrays.asList(details));
                    textViewAdapter.setTextColor(R.color.light_text_color);
                    exactlyListView.setAdapter(textViewAdapter);
                } else {
                    // The cast relies on the nested adapter set in the branch above being usable
                    // as a U1CityAdapter of strings.
                    U1CityAdapter<String> adapter = (U1CityAdapter<String>) exactlyListView.getAdapter();
                    adapter.setModels(Arrays.asList(details));
                }
            } else {
                exactlyListView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
