/*
 * Builds the menu model for the car menu editor: a smart group filtered by user type, a fixed
 * service group, and a frequent group rebuilt from saved ids. Both constructors end in initMenus,
 * which fills the id-to-item map first and then resolves frequent ids against it. As a result,
 * frequent entries are the same MenuItem instances held by the other two groups.
 */
package com.evtaza.jac.driver.modules.car.menu;

import com.evtaza.jac.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuEditBean {
    public int userType;
    public MenuViewData viewData;
    /**
     * Every smart and service item by id, used to resolve frequent ids; replaced on each initMenus
     * call.
     */
    public HashMap<String, MenuItem> items;

    public MenuEditBean(List<String> frequents) {
        // User type 0 is passed to MenuConfiguration.isMenuAvailable when no type is given.
        this(frequents, 0);
    }

    public MenuEditBean(List<String> frequents, int userType) {
        this.userType = userType;
        initMenus(frequents);
    }

    public MenuItem getMenuItem(String itemId) {
        // Returns null for an unknown id, or for a smart item dropped by the user-type filter.
        return items.get(itemId);
    }

    public MenuViewData getViewData() {
        return viewData;
    }

    public final void initMenus(List<String> frequents) {
        items = new HashMap<>();
        viewData = new MenuViewData();
        Menus smarts = new Menus();
        smarts.setTitle("智慧管车");
        smarts.add(new MenuItem("id_001", "能耗分析", R.drawable.btn_icon_001, 0));
        smarts.add(new MenuItem("id_002", "驾驶评分", R.drawable.btn_icon_002, 0));
        smarts.add(new MenuItem("id_003", "行程分析", R.drawable.btn_icon_003, 0));
        smarts.add(new MenuItem("id_004", "轨迹回放", R.drawable.btn_icon_004, 0));
        smarts.add(new MenuItem("id_005", "电子围栏", R.drawable.btn_icon_005, 0));

        // Filtering happens before the map is filled, so an unavailable smart item is missing from
        // both its group and the lookup.
        smarts.items.removeIf(menuItem -> !MenuConfiguration.isMenuAvailable(menuItem.getId(), userType));

        for (MenuItem item : smarts.items) {
            items.put(item.getId(), item);
        }

        Menus services = new Menus();
        services.setTitle("车主服务");
        // Service items skip the user-type filter here; only the frequent list rechecks
        // availability for them.
        services.add(new MenuItem("id_0002", "阳光配件", R.drawable.btn_icon_0005, 1));
        services.add(new MenuItem("id_0005", "购买新车", R.mipmap.icon_gmxc, 1));
        services.add(new MenuItem("id_0007", "实名认证", R.drawable.btn_icon_0007, 1));
        services.add(new MenuItem("id_0008", "车队管理", R.mipmap.icon_cdgl, 1));
        for (MenuItem item : services.items) {
            items.put(item.getId(), item);
        }

        Menus menus = new Menus();
        menus.setTitle("常用功能");
        // Starts empty so getItems is non-null even when frequents is null or holds no usable id.
        menus.setItems(new ArrayList<>());
        if (frequents != null) {
            for (String itemId : frequents) {
                if (itemId == null) continue;
                // Saved ids may lack the prefix: "001" becomes "id_001" and "0002" becomes
                // "id_0002".
                if (!itemId.startsWith("id_")) {
                    itemId = "id_" + itemId;
                }
                MenuItem item = items.get(itemId);

                // Unknown or unavailable ids are skipped; a repeated id is appended again, since
                // nothing checks for duplicates.
                if (item != null && MenuConfiguration.isMenuAvailable(itemId, userType)) {
                    // Sets the flag on the shared instance, so the same item in the smart or
                    // service group also reports isAddInTop true.
                    item.setAddInTop(true);
                    menus.add(item);
                }
            }
        }
        viewData.setFrequentMenus(menus);
        viewData.setSmartMenus(smarts);
        viewData.setServiceMenus(services);
    }
}
