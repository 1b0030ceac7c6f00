/*
 * Feeds a two-level expandable list from a list of goods types: each GoodsTypeModel is a group,
 * its sub goods types are that group's children, and both levels show only names. Counts come from
 * the list and from each model's sub-type list, and a null list, null model or null sub-type list
 * counts as empty. Each group row shows an up arrow when expanded, a down arrow when collapsed,
 * and no arrow when it has no children.
 */
package app.zalletix.client.view.product.productSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;

import java.util.ArrayList;
import java.util.List;

public class BrandItemCategoryAdapter extends BaseExpandableListAdapter
{

    private Context mContext;

    /**
     * The adapter reads the caller's list directly rather than a copy; a null list gives zero
     * groups.
     */
    private List<GoodsTypeModel> lst = null;


    public BrandItemCategoryAdapter(Context context, List<GoodsTypeModel> categories)
    {
        mContext = context;
        lst = categories;
    }

    @Override
    public int getGroupCount()
    {
        return lst == null ? 0 : lst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        GoodsTypeModel category = lst.get(groupPosition);
        int count = 0;
        // A null model or a null sub-type list counts as zero children, so such a group gets no
        // arrow in getGroupView.
        if (category != null)
        {
            ArrayList<GoodsTypeModel.SubGoodsTypeModel> children = category.getSubGoodsTypes();
            if (children != null)
            {
                count = children.size();
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        GoodsTypeModel category = lst.get(groupPosition);
        // Returns the name, not the model, so getGroupView's toString() call prints it directly.
        return category != null ? category.getName() : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        GoodsTypeModel category = lst.get(groupPosition);
        // Returns the sub-type's name, which getChildView prints through toString().
        GoodsTypeModel.SubGoodsTypeModel subCategory = category.getSubGoodsTypes().get(childPosition);
        return subCategory.getName();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids are plain positions, so child ids repeat across groups: child 0 of every group has
        // id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        RelativeLayout layoutSelf = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_brand_category_parent, null);
        int count = getChildrenCount(groupPosition);

        ImageView imageViewGo = (ImageView) layoutSelf.findViewById(R.id.ic_parent_go);
        // With 3 children and collapsed the row shows ic_arrow_down; with 0 children, resource 0
        // clears the image.
        if (count > 0)
        {
            if (isExpanded)
            {
                imageViewGo.setImageResource(R.drawable.ic_arrow_up);
            }
            else
            {
                imageViewGo.setImageResource(R.drawable.ic_arrow_down);
            }
        }
        else
        {
            imageViewGo.setImageResource(0);
        }

        TextView textView = (TextView) layoutSelf.findViewById(R.id.tv_parent_name);
        textView.setText(getGroup(groupPosition).toString());

        return layoutSelf;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        RelativeLayout layoutSelf = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_brand_category_child, null);

        TextView textView = (TextView) layoutSelf.findViewById(R.id.tv_child_name);
        textView.setText(getChild(groupPosition, childPosition).toString());
        View lineV = layoutSelf.findViewById(R.id.line);
        return layoutSelf;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
