/*
 * One daily score row as received: day, score, an id and trip mileage, all kept as strings.
 * DailyScoreDetailsStatisticsToTable reads day, score and mileage to build a table row, so each of
 * these becomes table text as given.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyScoreDetailsStatisticsData implements Serializable {

    @SerializedName("day")
    private String day;
    @SerializedName("score")
    private String score;
    /**
     * tid is not used by the table builder.
     */
    @SerializedName("tid")
    private String tid;
    @SerializedName("tripMileage")
    private String tripMileage;

    public String getDay() {
        return day;
    }

    public String getScore() {
        return score;
    }

    public String getTid() {
        return tid;
    }

    public String getTripMileage() {
        return tripMileage;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTripMileage(String tripMileage) {
        this.tripMileage = tripMileage;
    }
}
