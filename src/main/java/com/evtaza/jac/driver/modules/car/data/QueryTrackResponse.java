/*
 * Gson-mapped trip track: start and end coordinates, place names and times, driven mileage, the
 * vin, and a list of PointListDTO samples. Each sample has coordinates, mileage, a message time,
 * its formatted form and a speed. averageSpeed, id, tripPower, tripAveragePower, tripScore and the
 * point speed are typed Object, so each holds whatever Gson produced for that JSON value. Only
 * PointListDTO.getSpeed converts its value; the other getters return fields as stored, and
 * primitives stay at zero when their key is absent.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryTrackResponse implements Serializable {

    /**
     * Declared Object, so the runtime type depends on what Gson built from the JSON value. Callers
     * must check it with instanceof before casting, as PointListDTO.getSpeed does for its own
     * speed.
     */
    @SerializedName("averageSpeed")
    private Object averageSpeed;

    /**
     * Primitive double: an absent key leaves it at 0.0, so a missing mileage cannot be told apart
     * from zero.
     */
    @SerializedName("drivingMileage")
    private double drivingMileage;

    @SerializedName("endLatitude")
    private double endLatitude;

    @SerializedName("endLocation")
    private String endLocation;

    @SerializedName("endLongitude")
    private double endLongitude;

    /**
     * Kept as a long that stays 0 when the key is absent, the same as startTime.
     */
    @SerializedName("endTime")
    private long endTime;

    @SerializedName("id")
    private Object id;

    /**
     * Null, not empty, when pointList is absent, since no default list is created.
     */
    @SerializedName("pointList")
    private List<PointListDTO> pointList;

    @SerializedName("startLatitude")
    private double startLatitude;

    @SerializedName("startLocation")
    private String startLocation;

    @SerializedName("startLongitude")
    private double startLongitude;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("tripAveragePower")
    private Object tripAveragePower;

    @SerializedName("tripPower")
    private Object tripPower;

    @SerializedName("tripScore")
    private Object tripScore;

    @SerializedName("vin")
    private String vin;

    /**
     * One sampled point of the track; Gson fills it through the annotated keys, using its implicit
     * no-argument constructor.
     */
    public static class PointListDTO {

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        @SerializedName("mileage")
        private double mileage;

        @SerializedName("msgTime")
        private long msgTime;

        /**
         * Preformatted text delivered alongside msgTime; nothing here derives one from the other.
         */
        @SerializedName("msgTimeFormat")
        private String msgTimeFormat;

        @SerializedName("speed")
        private Object speed;

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public double getMileage() {
            return this.mileage;
        }

        public long getMsgTime() {
            return this.msgTime;
        }

        public String getMsgTimeFormat() {
            return this.msgTimeFormat;
        }

        /**
         * Returns null when speed is null. A Number is widened through doubleValue, so 42 becomes
         * "42.0" and 12.5 stays "12.5". Any other object goes through String.valueOf, so a String
         * "30" comes back as "30".
         */
        public String getSpeed() {
            Object speed = this.speed;
            if (speed == null) {
                return null;
            }
            if (speed instanceof Number) {
                return String.valueOf(((Number) speed).doubleValue());
            }
            return String.valueOf(speed);
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public void setMsgTime(long msgTime) {
            this.msgTime = msgTime;
        }

        public void setMsgTimeFormat(String msgTimeFormat) {
            this.msgTimeFormat = msgTimeFormat;
        }

        /**
         * Accepts any Object, so whatever is stored here decides which branch getSpeed takes.
         */
        public void setSpeed(Object speed) {
            this.speed = speed;
        }
    }

    /**
     * Returned as the raw Object, unlike PointListDTO.getSpeed, which converts its value to a
     * string.
     */
    public Object getAverageSpeed() {
        return this.averageSpeed;
    }

    public double getDrivingMileage() {
        return this.drivingMileage;
    }

    public double getEndLatitude() {
        return this.endLatitude;
    }

    public String getEndLocation() {
        return this.endLocation;
    }

    public double getEndLongitude() {
        return this.endLongitude;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public Object getId() {
        return this.id;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * response.
     */
    public List<PointListDTO> getPointList() {
        return this.pointList;
    }

    public double getStartLatitude() {
        return this.startLatitude;
    }

    public String getStartLocation() {
        return this.startLocation;
    }

    public double getStartLongitude() {
        return this.startLongitude;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public Object getTripAveragePower() {
        return this.tripAveragePower;
    }

    public Object getTripPower() {
        return this.tripPower;
    }

    public Object getTripScore() {
        return this.tripScore;
    }

    public String getVin() {
        return this.vin;
    }

    public void setAverageSpeed(Object averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setDrivingMileage(double drivingMileage) {
        this.drivingMileage = drivingMileage;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setPointList(List<PointListDTO> pointList) {
        this.pointList = pointList;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTripAveragePower(Object tripAveragePower) {
        this.tripAveragePower = tripAveragePower;
    }

    public void setTripPower(Object tripPower) {
        this.tripPower = tripPower;
    }

    public void setTripScore(Object tripScore) {
        this.tripScore = tripScore;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
