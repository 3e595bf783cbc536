/*
 * Maps a JSON track response into a tree of objects: an envelope with trace id, message and result
 * code, a DataBean with trip totals and a trip list, one TripItem per trip, and TrackPoint entries
 * for each trip's path. Each nested type implements Serializable too, which Java serialization
 * needs for the whole tree to be written. Without that, a NotSerializableException is thrown.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllTrackResponse implements Serializable {

    @SerializedName("traceId")
    private String traceId;
    @SerializedName("message")
    private String message;
    @SerializedName("resultCode")
    private int resultCode;
    @SerializedName("data")
    private DataBean data;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Totals over all trips plus the list of trips itself.
     */
    public static class DataBean implements Serializable {

        /**
         * Typed Object, so Gson stores whatever JSON arrives: a string as String, a number as
         * Double, an object as a map, null as null; callers must check the type before casting.
         */
        @SerializedName("textDescription")
        private Object textDescription;
        @SerializedName("totalInvalidMileage")
        private Object totalInvalidMileage;
        @SerializedName("totalInvalidPower")
        private Object totalInvalidPower;
        /**
         * Totals and trip count arrive as strings and must be parsed before any arithmetic.
         */
        @SerializedName("totalMileage")
        private String totalMileage;
        @SerializedName("totalPower")
        private String totalPower;
        @SerializedName("tripNumber")
        private String tripNumber;
        /**
         * Null when the key is missing, and an empty list when the server sends an empty array.
         */
        @SerializedName("tripList")
        private List<TripItem> tripList;

        public Object getTextDescription() {
            return textDescription;
        }

        public void setTextDescription(Object textDescription) {
            this.textDescription = textDescription;
        }

        public Object getTotalInvalidMileage() {
            return totalInvalidMileage;
        }

        public void setTotalInvalidMileage(Object totalInvalidMileage) {
            this.totalInvalidMileage = totalInvalidMileage;
        }

        public Object getTotalInvalidPower() {
            return totalInvalidPower;
        }

        public void setTotalInvalidPower(Object totalInvalidPower) {
            this.totalInvalidPower = totalInvalidPower;
        }

        public String getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(String totalMileage) {
            this.totalMileage = totalMileage;
        }

        public String getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(String totalPower) {
            this.totalPower = totalPower;
        }

        public String getTripNumber() {
            return tripNumber;
        }

        public void setTripNumber(String tripNumber) {
            this.tripNumber = tripNumber;
        }

        public List<TripItem> getTripList() {
            return tripList;
        }

        public void setTripList(List<TripItem> tripList) {
            this.tripList = tripList;
        }

    }

    /**
     * One trip with start and end coordinates, raw and preformatted times, mileage, power, score
     * and the path points. Gson fills the fields by reflection, so parsing works even though most
     * fields have no setter.
     */
    public static class TripItem implements Serializable {

        @SerializedName("averageSpeed")
        private String averageSpeed;
        @SerializedName("drivingMileage")
        private String drivingMileage;
        /**
         * Coordinates are doubles; a missing key leaves 0.0, which is a real latitude and
         * longitude, not a sign of absence.
         */
        @SerializedName("endLatitude")
        private double endLatitude;
        @SerializedName("endLocation")
        private String endLocation;
        @SerializedName("endLongitude")
        private double endLongitude;
        /**
         * endTime and endTimeFormat are separate JSON values; nothing here derives one from the
         * other, so they can disagree.
         */
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("endTimeFormat")
        private String endTimeFormat;
        @SerializedName("startLatitude")
        private double startLatitude;
        @SerializedName("startLocation")
        private String startLocation;
        @SerializedName("startLongitude")
        private double startLongitude;
        @SerializedName("startTime")
        private long startTime;
        @SerializedName("startTimeFormat")
        private String startTimeFormat;
        @SerializedName("tripAveragePower")
        private String tripAveragePower;
        @SerializedName("tripPower")
        private String tripPower;
        @SerializedName("tripScore")
        private String tripScore;
        @SerializedName("vin")
        private String vin;
        /**
         * Typed Object like the DataBean extras, so a numeric id parses as a Double.
         */
        @SerializedName("id")
        private Object id;
        /**
         * The points that make up this trip's path.
         */
        @SerializedName("pointList")
        private List<TrackPoint> pointList;

        public String getAverageSpeed() {
            return averageSpeed;
        }

        public String getDrivingMileage() {
            return drivingMileage;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getEndTimeFormat() {
            return endTimeFormat;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public String getStartLocation() {
            return startLocation;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStartTimeFormat() {
            return startTimeFormat;
        }

        public String getTripAveragePower() {
            return tripAveragePower;
        }

        public String getTripPower() {
            return tripPower;
        }

        public String getTripScore() {
            return tripScore;
        }

        public String getVin() {
            return vin;
        }

        public List<TrackPoint> getPointList() {
            return pointList;
        }

        /**
         * The only setter in TripItem, so the point list can be replaced after parsing while every
         * other field stays as parsed.
         */
        public void setPointList(List<TrackPoint> pointList) {
            this.pointList = pointList;
        }
    }

    /**
     * One sampled position with its message time and speed; the getters are the only access, so
     * values come only from parsing.
     */
    public static class TrackPoint implements Serializable {

        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("msgTime")
        private long msgTime;
        /**
         * Speed is kept as a string and must be parsed before any use as a number.
         */
        @SerializedName("speed")
        private String speed;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public long getMsgTime() {
            return msgTime;
        }

        public String getSpeed() {
            return speed;
        }
    }

}
