package com.evtaza.jac.driver.utils;

import android.text.TextUtils;

import java.util.List;

public class WheelPickerUtil {
    /**
     * 将对象转换为String
     *
     * @param item 对象
     * @param <T>  泛型
     * @return 选项数据的String
     */
    public static <T> String toText(T item) {
        // A null item gives null text, so indexOfItem matches a null item to the first element
        // whose text is also null.
        if (item == null) {
            return null;
        } else if (item instanceof String) {
            return (String) item;
        } else if (item instanceof PickString) {
            return ((PickString) item).pick();
        } else {
            return item.toString();
        }
    }

    /**
     * 根据下标获取对应数组内容的String
     *
     * @param index 下标
     * @param items 对象集合
     * @param <T>   泛型
     * @return index对应的数据
     */
    public static <T> String getItemText(int index, List<T> items) {
        T item = items.get(index);
        return toText(item);
    }

    /**
     * 计算item在数组中的下标
     *
     * @param item  选项数据
     * @param items 对象集合
     * @param <T>   泛型
     * @return item对应的下标
     */
    public static <T> int indexOfItem(T item, List<T> items) {
        //对象集合为空
        if (items == null || items.isEmpty()) {
            return -1;
        }

        //item的字符串
        String text = toText(item);

        //遍历集合中的元素
        for (int i = 0; i < items.size(); i++) {
            String s = toText(items.get(i));
            // Items are compared by their text, not by equals(). When several items share the same
            // label, the lowest index always wins.
            if (TextUtils.equals(text, s)) {
                return i;
            }
        }
        return -1;
    }

}
