/*
 * Holds the smart, service and frequent menu groups that MenuEditBean.initMenus fills; each field
 * stays null until its setter is called, and getters return the stored reference.
 */
package com.evtaza.jac.driver.modules.car.menu;

public class MenuViewData {
    public Menus smartMenus;
    public Menus serviceMenus;
    public Menus frequentMenus;

    public Menus getSmartMenus() {
        return smartMenus;
    }

    public Menus getServiceMenus() {
        return serviceMenus;
    }

    public Menus getFrequentMenus() {
        return frequentMenus;
    }

    public void setSmartMenus(Menus smartMenus) {
        this.smartMenus = smartMenus;
    }

    public void setServiceMenus(Menus serviceMenus) {
        this.serviceMenus = serviceMenus;
    }

    public void setFrequentMenus(Menus frequentMenus) {
        this.frequentMenus = frequentMenus;
    }
}
