/*
 * Edits one profile field, chosen by the EditType extra, and hands the new value back through
 * setResult. Sex uses the radio group and hides the text field; the other types use the text field
 * and hide the radio group. save checks the input and puts it under a key chosen by the type.
 */
package app.zalletix.client.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * 编辑一项个人信息（昵称、真实姓名、生日、性别）。
 * extras: EditType（MyInfoActivity.EDIT_*），MyInfo 当前值；
 * 保存时以 EditType 作结果码返回，新值放在 name / realname / birth / sex 里
 */
public class MyInfoEditActivity extends RealBaseActivity implements View.OnClickListener {
    private int editType;
    private EditText valueEt;
    private RadioGroup sexRg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_info_edit, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        // A missing EditType falls back to EDIT_NAME, so the page edits the nickname.
        editType = getIntent().getIntExtra("EditType", MyInfoActivity.EDIT_NAME);
        // A missing MyInfo extra becomes an empty string.
        String value = StringUtils2.nullToEmpty(getIntent().getStringExtra("MyInfo"));
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.my_info_edit_save_btn).setOnClickListener(this);
        valueEt = (EditText) findViewById(R.id.my_info_edit_et);
        sexRg = (RadioGroup) findViewById(R.id.my_info_edit_sex_rg);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        if (editType == MyInfoActivity.EDIT_SEX) {
            titleTv.setText("性别");
            valueEt.setVisibility(View.GONE);
            // Only "女" selects female; any other value, empty included, preselects male.
            sexRg.check("女".equals(value) ? R.id.my_info_edit_female_rb : R.id.my_info_edit_male_rb);
        } else {
            sexRg.setVisibility(View.GONE);
            titleTv.setText(editType == MyInfoActivity.EDIT_REALNAME ? "真实姓名"
                    : editType == MyInfoActivity.EDIT_BIRTH ? "生日" : "昵称");
            if (editType == MyInfoActivity.EDIT_BIRTH) {
                valueEt.setHint("例如 1990-01-01");
            }
            valueEt.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.my_info_edit_save_btn:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        Intent data = new Intent();
        if (editType == MyInfoActivity.EDIT_SEX) {
            // Returns the checked button's label text as the new sex value.
            RadioButton checked = (RadioButton) findViewById(sexRg.getCheckedRadioButtonId());
            data.putExtra("sex", checked.getText().toString());
        } else {
            String value = valueEt.getText().toString().trim();
            // Trimmed input must not be empty, so a value of only spaces is rejected.
            if (StringUtils2.isEmpty(value)) {
                ToastUtils.show(this, "内容不能为空");
                return;
            }
            // This is a format check only: "1990-1-1" fails, while "1990-13-45" passes.
            if (editType == MyInfoActivity.EDIT_BIRTH && !value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                ToastUtils.show(this, "生日格式不正确");
                return;
            }
            // Real name goes to "realname", birthday to "birth", and the nickname or any other
            // type to "name".
            data.putExtra(editType == MyInfoActivity.EDIT_REALNAME ? "realname"
                    : editType == MyInfoActivity.EDIT_BIRTH ? "birth" : "name", value);
        }
        setResult(editType, data);
        finishAnimation();
    }
}
