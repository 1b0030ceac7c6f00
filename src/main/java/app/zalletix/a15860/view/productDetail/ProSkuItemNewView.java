/*
 * Shows one SKU property (such as a color or size) as a category label above a radio group of its
 * values, and keeps track of the user's selection. setData fills the group and, when only one
 * value exists, may select it right away. Check events update strings of the form "propId:valueId"
 * and "propName:valueName" and pass 0 (selected) or 1 (cleared) to the registered listener.
 * setPageageNum and setOperatottpeType must be called before setData, because setData passes both
 * values to the radio group.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuPropsBean;

import com.dodola.rocoo.Hack;

public class ProSkuItemNewView extends LinearLayout {

	private Context context;
	private String skuCategoryId;// 规格类目id
	private String skuCategoryName;// 规格类目名字
	private String selectSkuIdGroup;// 选中的skuid
	private String selectSkuNameGroup;// 选中的sku名字
	private ProSkuItemInfoBean itemInfoModel;
	/**
	 * Stays -1 until the first checked event on an in-stock value sets it to 0 or 1.
	 */
	private int operationType = -1;
	/**
	 * Set only when the single value on offer is not a group-buy value, in mode 3.
	 */
	private boolean hasNewSku = false;// 是否有新skuvalueid
	private int pageageNum = 0;
	MultiLineRadioGroup skuRadioGroup;
	TextView tvSkuCategoryName;
	private ProSkuPropsBean model;
	private ISelectSkuListener iSelectSkuListener;
	private int operatottpeType;

	public ProSkuPropsBean getModel() {
		return model;
	}

	public ProSkuItemNewView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public ProSkuItemNewView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProSkuItemNewView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		// Attaches item_sku to this view, so both finds below look inside the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.item_sku, this, true);

		tvSkuCategoryName = (TextView) findViewById(R.id.tv_sku_category_name);
		skuRadioGroup = (MultiLineRadioGroup) findViewById(R.id.sku_radio_group);

		initListener();
	}

	private void initListener() {
		skuRadioGroup
				.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onItemChecked(MultiLineRadioGroup group,
							int position, boolean isChecked) {
						// Position indexes model's values, so this handler expects setData to have
						// been called first.
						ProSkuPropsBean.Value value = model.getValues()[position];
						// Values with zero stock are ignored: the selection stays unchanged and
						// the listener is not called.
						if (value.getStoreCount() > 0) {

							if (isChecked) {
								operationType = 0;
								// Example: propId 12 and valueId 34 give "12:34"; with name
								// "Color" and value "Red" the name string is "Color:Red".
								selectSkuIdGroup = skuCategoryId + ":"
										+ value.getValueId();
								selectSkuNameGroup = skuCategoryName + ":"
										+ value.getName();
							} else {
								selectSkuIdGroup = "";
								selectSkuNameGroup = "";
								operationType = 1;
							}
							if (iSelectSkuListener != null) {
								iSelectSkuListener
										.selectSkuListener(operationType);
							}
						}

					}
				});
	}

	public int getPageageNum() {
		return pageageNum;
	}

	public void setPageageNum(int pageageNum) {
		this.pageageNum = pageageNum;
	}

	public void setData(ProSkuPropsBean model) {
		if (model != null) {
			this.model = model;
			skuCategoryName = model.getPropName();
			tvSkuCategoryName.setText(skuCategoryName);
			skuCategoryId = String.valueOf(model.getPropId());
			skuRadioGroup.setPageageNum(pageageNum);
			skuRadioGroup.addModel(model, operatottpeType);
			skuRadioGroup.setChoiceMode(true);

			// A single value is selected automatically; in mode 3 this happens only when its
			// isGroupActivity equals "1".
			if (skuRadioGroup.getChildCount() == 1) {
				ProSkuPropsBean.Value value = this.model.getValues()[0];
				if (operatottpeType != 3) {
					skuRadioGroup.setItemChecked(0);
					selectSkuNameGroup = skuCategoryName + ":"
							+ value.getName();
					selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
				} else {
					// 拼团
					if (value.getIsGroupActivity().equals("1")) {
						skuRadioGroup.setItemChecked(0);
						selectSkuNameGroup = skuCategoryName + ":"
								+ value.getName();
						selectSkuIdGroup = skuCategoryId + ":"
								+ value.getValueId();
					} else {
						hasNewSku = true;
					}

				}

			}
		}
	}

	public void updateGroupItem(int index, int type) {
		// Example with pageageNum 2: type 3 sets the box at index to normal, while type 0 or type
		// 1 sets it enabled.
		if (type != 0 && type >= pageageNum) {
			skuRadioGroup
					.setCbNormal((CheckBox) skuRadioGroup.getViewList().get(
							index));
		} else {
			skuRadioGroup.setCbenable((CheckBox) skuRadioGroup.getViewList()
					.get(index));
		}
	}

	public int getOperatottpeType() {
		return operatottpeType;
	}

	public void setOperatottpeType(int operatottpeType) {
		this.operatottpeType = operatottpeType;
	}

	/**
	 * 设置选中的SkuId和Sku名字
	 * 
	 * @param index
	 */
	public void setSelectSkuIdGroup(int index) {
		// Needs the model from setData; index must be within model's values.
		ProSkuPropsBean.Value value = model.getValues()[index];
		selectSkuNameGroup = skuCategoryName + ":" + value.getName();
		selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
	}

	public void setSelectSkuListener(ISelectSkuListener iSelectSkuListener) {
		this.iSelectSkuListener = iSelectSkuListener;
	}

	public interface ISelectSkuListener {
		void selectSkuListener(int type);
	}

	/**
	 * 
	 * @return :skuCategoryId
	 */
	public String getSkuCategoryId() {
		return skuCategoryId;
	}

	/**
	 * 
	 * @return :skuCategoryName
	 */
	public String getSkuCategoryName() {
		return skuCategoryName;
	}

	/**
	 * 
	 * @return :selectSkuIdGroup
	 */
	public String getSelectSkuIdGroup() {
		return selectSkuIdGroup;
	}

	/**
	 * 
	 * @return :selectSkuNameGroup
	 */
	public String getSelectSkuNameGroup() {
		return selectSkuNameGroup;
	}

	/**
	 * 
	 * @return :skuRadioGroup
	 */
	public MultiLineRadioGroup getSkuRadioGroup() {
		return skuRadioGroup;
	}

	/**
	 * 清空当前布局
	 */
	public void cleanView() {
		// Only the radio group's children are removed; the model and the selection strings keep
		// their last values.
		skuRadioGroup.removeAllViews();
	}

	/**
	 * 
	 * @return :isHasNewSku
	 */
	public boolean isHasNewSku() {
		return hasNewSku;
	}
}
