/*
 * Titled, ordered list of menu items for one group. The list is created lazily by add, so getItems
 * returns null until add or setItems runs.
 */
package com.evtaza.jac.driver.modules.car.menu;

import java.util.ArrayList;
import java.util.List;

public class Menus {
    public String title;
    public List<MenuItem> items;


    public void add(MenuItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public void remove(MenuItem item) {
        // Throws NullPointerException if nothing has been added or set yet, since items is then
        // null.
        items.remove(item);
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
