/*
 * Holds an energy ranking result, percentage and rank, read from the JSON keys of the same names.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnergyRankData implements Serializable {

    /**
     * 百分比
     */
    @SerializedName("percentage")
    private String percentage;

    /**
     * 排名
     */
    @SerializedName("rank")
    private String rank;

    public String getPercentage() {
        return percentage==null?"0":percentage;
    }

    /**
     * An unset rank reads as the placeholder "--", while an unset percentage reads as "0".
     */
    public String getRank() {
        return rank==null?"--":rank;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
