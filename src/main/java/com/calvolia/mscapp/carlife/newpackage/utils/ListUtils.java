package com.calvolia.mscapp.carlife.newpackage.utils;

import java.util.List;

public class ListUtils {

    /**
     * 判断是否为空
     *
     * @param list 集合
     * @return true判断是空， false不是空
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 交换两个item的位置
     *
     * @param list 集合
     * @param fromPosition 开始位置
     * @param toPosition   结束位置
     * @return 传入的集合
     */
    public static List switchItem(List list, int fromPosition, int toPosition) {
        if (fromPosition == toPosition || fromPosition < 0 || toPosition < 0
        || fromPosition >= list.size() || toPosition >= list.size()) {
            return list;
        }
        Object object;
        object = list.get(fromPosition);
        list.set(fromPosition, list.get(toPosition));
        list.set(toPosition, object);
        return list;
    }
}
