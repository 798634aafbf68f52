package com.draveno.zyxiucb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draveno.zyxiucb.model.AppModel;

import java.util.List;

public class IndexAppAdapter extends BaseAdapter implements IBaseAdapter {

    private LayoutInflater inflater;
    private List<AppModel> datas;

    public IndexAppAdapter(Context context) {
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null || datas.isEmpty() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setData(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 下拉框自己显示选中项
     */
    @Override
    public void setSelectItem(int position) {
    }

    @Override
    public List getData() {
        return datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(datas.get(position).getAppName());//版权方名称
        return convertView;
    }
}
