/*
 * Gson-mapped permission entry with a nullable Boolean isChoice, a description and a
 * permissionMask string; getters return stored values unchanged, so absent keys read as null.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPermission implements Serializable {

    /**
     * Gson matches the JSON key isChoice through the annotation, independent of the getChoice and
     * setChoice accessor names.
     */
    @SerializedName("isChoice")
    private Boolean isChoice;

    @SerializedName("permissionDescription")
    private String permissionDescription;

    @SerializedName("permissionMask")
    private String permissionMask;

    /**
     * Returns a boxed Boolean that is null when isChoice was absent; unboxing it directly into a
     * boolean would throw NullPointerException.
     */
    public Boolean getChoice() {
        return this.isChoice;
    }

    public String getPermissionDescription() {
        return this.permissionDescription;
    }

    public String getPermissionMask() {
        return this.permissionMask;
    }

    public void setChoice(Boolean isChoice) {
        this.isChoice = isChoice;
    }

    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }

    public void setPermissionMask(String permissionMask) {
        this.permissionMask = permissionMask;
    }
}
