/*
 * Backs a grid of products: setData hands over the list and redraws, setSelectItem marks one
 * position as chosen, and getView fills each cell from the list. Cells are reused through a holder
 * stored in the view's tag, and each call restyles the cell, so a reused cell does not keep the
 * previous row's look. The selected cell gets a solid green frame with white text, the rest a
 * green outline with green text.
 */
package com.draveno.zyxiucb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.model.ProductModel;
import com.draveno.zyxiucb.utils.ValueUtil;

import java.util.List;

public class IndexProductAdapter extends BaseAdapter implements IBaseAdapter {

    /**
     * Needed in getView to resolve the colour resources.
     */
    private Context context;
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局
    /**
     * Any value outside 0 to count minus one, such as the default -1, leaves every cell
     * unselected.
     */
    private int SELECT_INDEX = -1;//初始化状态默认为-1表示未被选中
    private List<ProductModel> datas;

    public IndexProductAdapter(Context context) {
        if (context!=null){
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero cells.
        return datas==null||datas.isEmpty()?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Only null and empty lists are guarded; any other position goes straight to List.get.
        return datas==null||datas.isEmpty()?null:datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions when the list is replaced.
        return position;
    }

    /**
     * 设置数据源
     *
     * @param datas
     */
    @Override
    public void setData(List datas) {
        // The list is kept by reference; notifyDataSetChanged makes the grid ask for the count and
        // views again.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置选中项
     *
     * @param position
     */
    @Override
    public void setSelectItem(int position) {
        // A redraw is needed because the selected style is applied only in getView.
        SELECT_INDEX = position;
        notifyDataSetChanged();
    }

    @Override
    public List getData() {
        return datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The first use of a cell inflates the layout and binds a holder; later uses read the
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductModel productModel = datas.get(position);
        String productName = productModel.getProductShowName();
        if (!ValueUtil.StringEmpty(productName)){
            // The name is broken before the first "(" onto two lines, e.g. "Gold(30 days)" shows
            // as "Gold" with "(30 days)" below; a name starting with "(" gives an empty first
            // line.
            if (productName.indexOf("(") >= 0) {
                holder.tvItemProductName.setText(productName.substring(0, productName.indexOf("("))
                        + "\n" +
                        productName.substring(productName.indexOf("("), productName.length()));//设置产品名称
            } else {
                holder.tvItemProductName.setText(productName);
            }
        } else {
            // Empty names skip the split and are set as they are.
            holder.tvItemProductName.setText(productName);
        }

        //当position与指定的SELECTL_INDEX相同的时候就会显示字体为选中的样式
        if (SELECT_INDEX == position) {
            holder.tvItemProductLayout.setBackgroundResource(R.drawable.frame_solid_green);
            holder.tvItemProductName.setTextColor(ContextCompat.getColor(context,R.color.colorTextWhite));
            holder.tvItemProductPrice.setTextColor(ContextCompat.getColor(context,R.color.colorTextWhite));
        } else {
            holder.tvItemProductLayout.setBackgroundResource(R.drawable.frame_stroke_green);
            holder.tvItemProductName.setTextColor(ContextCompat.getColor(context,R.color.colorTextGreen));
            holder.tvItemProductPrice.setTextColor(ContextCompat.getColor(context,R.color.colorTextGreen));
        }

        return convertView;
    }

    /**
     * Holds the cell's views, looked up once when the holder is made.
     */
    static class ViewHolder {
        @BindView(R.id.tvItemProductLayout)
        LinearLayout tvItemProductLayout;//产品的布局
        @BindView(R.id.tvItemProductPrice)
        TextView tvItemProductPrice;//产品的价格
        @BindView(R.id.tvItemProductName)
        TextView tvItemProductName;//产品的名称

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
