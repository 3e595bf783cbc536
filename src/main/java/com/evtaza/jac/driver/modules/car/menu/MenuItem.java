/*
 * Mutable menu entry with an id, title, icon resource, group type and a pinned-to-frequent flag.
 * MenuEditBean creates these with type 0 for smart items and type 1 for service items.
 */
package com.evtaza.jac.driver.modules.car.menu;

public class MenuItem {
    /**
     * Set by neither constructor; stays 0 until setAdapterId is called.
     */
    public int adapterId;
    public int type;
    public String id;
    public String title;
    public int icon;

    /**
     * Left false by the four-argument constructor; MenuEditBean sets it for items placed in the
     * frequent list.
     */
    public boolean addInTop = false;
    public MenuItem(String id, String title, int icon, int type, boolean addInTop) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.addInTop = addInTop;
    }

    /**
     * Leaves addInTop at its default false and adapterId at 0.
     */
    public MenuItem(String id, String title, int icon, int type) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public int getAdapterId() {
        return adapterId;
    }

    public void setAdapterId(int adapterId) {
        this.adapterId = adapterId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAddInTop() {
        return addInTop;
    }

    public void setAddInTop(boolean addInTop) {
        this.addInTop = addInTop;
    }

    @Override
    public String toString() {
        return "MenuItem{" +
                "adapterId=" + adapterId +
                ", type=" + type +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon=" + icon +
                ", isAddInTop=" + addInTop +
                '}';
    }
}
