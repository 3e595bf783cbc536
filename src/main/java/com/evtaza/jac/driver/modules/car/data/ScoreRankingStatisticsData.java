/*
 * Gson-mapped ranking figures, leadPercentage and score, held as strings whose getters replace
 * null with display defaults.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreRankingStatisticsData implements Serializable {

    @SerializedName("leadPercentage")
    private String leadPercentage;

    @SerializedName("score")
    private String score;

    /**
     * A missing leadPercentage reads as "0" while a missing score reads as "--", so the two
     * fallbacks differ.
     */
    public String getLeadPercentage() {
        String leadPercentage = this.leadPercentage;
        return leadPercentage == null ? "0" : leadPercentage;
    }

    public String getScore() {
        String score = this.score;
        return score == null ? "--" : score;
    }

    public void setLeadPercentage(String leadPercentage) {
        this.leadPercentage = leadPercentage;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
