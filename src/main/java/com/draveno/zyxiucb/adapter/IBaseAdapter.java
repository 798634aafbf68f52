package com.draveno.zyxiucb.adapter;

import java.util.List;

public interface IBaseAdapter {

    /**
     * 设置需要显示的数据集合
     * @param datas
     */
    void setData(List datas);

    List getData();

    /**
     * 选择的状态
     * @param position
     */
    void setSelectItem(int position);
}
