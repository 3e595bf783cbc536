/*
 * Gson-mapped monthly score figures, each kept as a string under the JSON key named in its
 * annotation. Getters substitute display defaults for missing values: compare reads "0", while
 * monthScore and lastMonthScore read "--".
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonthlyScoreStatisticsData implements Serializable {

    @SerializedName("compare")
    private String compare;

    @SerializedName("lastMonthScore")
    private String lastMonthScore;

    @SerializedName("monthScore")
    private String monthScore;

    /**
     * A null compare comes back as "0", so a missing value and a received zero look alike.
     */
    public String getCompare() {
        String compare = this.compare;
        return compare == null ? "0" : compare;
    }

    public String getLastMonthScore() {
        String lastMonthScore = this.lastMonthScore;
        return lastMonthScore == null ? "--" : lastMonthScore;
    }

    public String getMonthScore() {
        String monthScore = this.monthScore;
        return monthScore == null ? "--" : monthScore;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public void setLastMonthScore(String lastMonthScore) {
        this.lastMonthScore = lastMonthScore;
    }

    public void setMonthScore(String monthScore) {
        this.monthScore = monthScore;
    }
}
