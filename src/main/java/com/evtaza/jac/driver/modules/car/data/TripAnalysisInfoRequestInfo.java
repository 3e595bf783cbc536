/*
 * Maps one JSON reply about a single trip into Java objects with Gson: the outer class holds the
 * reply envelope (result code, message, trace id) and the nested DataBean holds the trip figures
 * found under the "data" key. Gson fills fields by reflection using each @SerializedName key, not
 * through the setters, so the getters and setters serve code that reads or builds these objects by
 * hand. Any key missing from the JSON, or a JSON null sent for a primitive field, leaves the Java
 * default: 0, 0.0 or 0L for numbers and null for strings and for data. Instances share no state
 * and need no call order.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Trip figures are reached only through getData(), which returns null when the reply had no "data"
 * key or carried null there, so a chained call such as getData().getTripLen() throws
 * NullPointerException in that case.
 */
public class TripAnalysisInfoRequestInfo implements Serializable {

    @SerializedName("data")
    private DataBean data;
    /**
     * Null when the key is absent; if the JSON sends a number here Gson stores its text, so 500
     * becomes "500".
     */
    @SerializedName("message")
    private String message;
    /**
     * Declared int, so a JSON value of 200 or 200.0 parses, while 200.5 makes Gson throw
     * JsonSyntaxException and the whole reply fails to parse; an absent key leaves 0, which cannot
     * be told apart from an explicit 0.
     */
    @SerializedName("resultCode")
    private int resultCode;
    /**
     * Stored as sent; nothing else in this class reads it, and it stays null when the key is
     * absent.
     */
    @SerializedName("traceId")
    private String traceId;

    /**
     * Returns the same DataBean instance that Gson or setData stored, so changes made through its
     * setters are seen by every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Replaces the reference outright; passing null makes later getData() calls return null, and
     * Gson's default toJson then leaves the "data" key out.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Static nested so Gson and other code can create it without an enclosing
     * TripAnalysisInfoRequestInfo instance. It holds flat per-trip values only, grouped into
     * families that share a name stem, and each field has one plain getter and one plain setter
     * that neither check nor derive anything.
     */
    public static class DataBean {

        /**
         * The avgOil family keeps the trip value next to its CarModel and History variants; all
         * are double, so integer JSON such as 7 is read as 7.0, and nothing here compares the
         * three.
         */
        @SerializedName("avgOil")
        private double avgOil;
        @SerializedName("avgOilCarModel")
        private double avgOilCarModel;
        @SerializedName("avgOilHistory")
        private double avgOilHistory;
        /**
         * The avgPower family follows the avgOil layout with one extra avgPower100KM field; each
         * is read on its own and stays 0.0 when its key is absent.
         */
        @SerializedName("avgPower")
        private double avgPower;
        @SerializedName("avgPower100KM")
        private double avgPower100KM;
        @SerializedName("avgPowerCarModel")
        private double avgPowerCarModel;
        @SerializedName("avgPowerHistory")
        private double avgPowerHistory;
        @SerializedName("avgSpeed")
        private double avgSpeed;
        /**
         * Double, so fractional values are kept as sent rather than rounded.
         */
        @SerializedName("breakLen")
        private double breakLen;
        /**
         * A numeric id in the JSON, such as 1024, is stored as the string "1024"; null when the
         * key is absent.
         */
        @SerializedName("carId")
        private String carId;
        /**
         * The event counters, from coldRunCount through fullThrottleCount and later ones such as
         * speedingCount and stallCoastCount, are int; a fraction or a value beyond int range makes
         * the parse fail rather than truncate, so 3.0 becomes 3 but 3.2 throws.
         */
        @SerializedName("coldRunCount")
        private int coldRunCount;
        @SerializedName("crookCount")
        private int crookCount;
        /**
         * No range is enforced here, so any int, negatives included, is accepted; driveSuggest
         * below it is a separate free string that is never checked against this level.
         */
        @SerializedName("driveLevel")
        private int driveLevel;
        @SerializedName("driveSuggest")
        private String driveSuggest;
        /**
         * Declared int, like startLat, endLon and startLon, so a coordinate with a decimal part
         * such as 31.5 is rejected by Gson's int reading and only whole numbers let the reply
         * parse.
         */
        @SerializedName("endLat")
        private int endLat;
        /**
         * Free text kept as sent; null when absent.
         */
        @SerializedName("endLocal")
        private String endLocal;
        @SerializedName("endLon")
        private int endLon;
        /**
         * Declared long, so values beyond int range such as 5000000000 fit; tripTime, by contrast,
         * is int.
         */
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("engineOverSpeedNumber")
        private int engineOverSpeedNumber;
        @SerializedName("fastlowCount")
        private int fastlowCount;
        @SerializedName("fastupCount")
        private int fastupCount;
        @SerializedName("fullThrottleCount")
        private int fullThrottleCount;
        /**
         * One of several Per/Time int pairs, alongside lowPer/lowTime, midPer/midTime,
         * overPer/overTime, slowPer/slowTime and zeroUpPer/zeroUpTime; each half is set
         * independently, so nothing keeps the Per values summing to any total.
         */
        @SerializedName("highPer")
        private int highPer;
        @SerializedName("highTime")
        private int highTime;
        @SerializedName("idleAirConditionCount")
        private int idleAirConditionCount;
        @SerializedName("idleTimeoutCount")
        private int idleTimeoutCount;
        /**
         * Double, unlike the int counters around it, so a fractional value is kept.
         */
        @SerializedName("idlingPower")
        private double idlingPower;
        @SerializedName("lowGrHighSpdCount")
        private int lowGrHighSpdCount;
        @SerializedName("lowPer")
        private int lowPer;
        @SerializedName("lowTime")
        private int lowTime;
        @SerializedName("midPer")
        private int midPer;
        @SerializedName("midTime")
        private int midTime;
        /**
         * The nec fields come in triples for each band (LowMid, Mid, MidHigh, High, SuperHigh,
         * SuperHigh2): an int Per, an int Time and a String Range, each set and read separately
         * with no check that they agree.
         */
        @SerializedName("necHighPer")
        private int necHighPer;
        /**
         * Range values are strings kept exactly as sent, so any bounds they describe are never
         * parsed or validated in this class.
         */
        @SerializedName("necHighRange")
        private String necHighRange;
        @SerializedName("necHighTime")
        private int necHighTime;
        @SerializedName("necLowMidPer")
        private int necLowMidPer;
        @SerializedName("necLowMidRange")
        private String necLowMidRange;
        @SerializedName("necLowMidTime")
        private int necLowMidTime;
        @SerializedName("necMidHighPer")
        private int necMidHighPer;
        @SerializedName("necMidHighRange")
        private String necMidHighRange;
        @SerializedName("necMidHighTime")
        private int necMidHighTime;
        @SerializedName("necMidPer")
        private int necMidPer;
        @SerializedName("necMidRange")
        private String necMidRange;
        @SerializedName("necMidTime")
        private int necMidTime;
        @SerializedName("necSuperHighPer")
        private int necSuperHighPer;
        /**
         * The fields ending in 2 form a second SuperHigh band under their own keys, so a reply
         * that omits them leaves 0 and null even when the first SuperHigh band is filled.
         */
        @SerializedName("necSuperHighPer2")
        private int necSuperHighPer2;
        @SerializedName("necSuperHighRange")
        private String necSuperHighRange;
        @SerializedName("necSuperHighRange2")
        private String necSuperHighRange2;
        @SerializedName("necSuperHighTime")
        private int necSuperHighTime;
        @SerializedName("necSuperHighTime2")
        private int necSuperHighTime2;
        @SerializedName("neutralGearCoastCount")
        private int neutralGearCoastCount;
        @SerializedName("nightRunCount")
        private int nightRunCount;
        /**
         * Int kept apart from the oilSuggest text; as with driveLevel, no range check is applied.
         */
        @SerializedName("oilLevel")
        private int oilLevel;
        @SerializedName("oilSuggest")
        private String oilSuggest;
        /**
         * Same Per/Time pairing as highPer and highTime; an absent key leaves 0.
         */
        @SerializedName("overPer")
        private int overPer;
        @SerializedName("overTime")
        private int overTime;
        /**
         * Both powerLevel and powerScore are int and independent of each other; neither is derived
         * from the avgPower or tripPower figures.
         */
        @SerializedName("powerLevel")
        private int powerLevel;
        @SerializedName("powerScore")
        private int powerScore;
        @SerializedName("roughAccCount")
        private int roughAccCount;
        /**
         * The rpm fields repeat the nec triple layout band for band, with an int Per, an int Time
         * and a String Range under rpm-prefixed keys.
         */
        @SerializedName("rpmHighPer")
        private int rpmHighPer;
        @SerializedName("rpmHighRange")
        private String rpmHighRange;
        @SerializedName("rpmHighTime")
        private int rpmHighTime;
        @SerializedName("rpmLowMidPer")
        private int rpmLowMidPer;
        @SerializedName("rpmLowMidRange")
        private String rpmLowMidRange;
        @SerializedName("rpmLowMidTime")
        private int rpmLowMidTime;
        @SerializedName("rpmMidHighPer")
        private int rpmMidHighPer;
        @SerializedName("rpmMidHighRange")
        private String rpmMidHighRange;
        @SerializedName("rpmMidHighTime")
        private int rpmMidHighTime;
        @SerializedName("rpmMidPer")
        private int rpmMidPer;
        @SerializedName("rpmMidRange")
        private String rpmMidRange;
        @SerializedName("rpmMidTime")
        private int rpmMidTime;
        @SerializedName("rpmSuperHighPer")
        private int rpmSuperHighPer;
        /**
         * The rpm second SuperHigh band, like the nec one, has separate keys and stays 0 or null
         * when the reply omits them.
         */
        @SerializedName("rpmSuperHighPer2")
        private int rpmSuperHighPer2;
        @SerializedName("rpmSuperHighRange")
        private String rpmSuperHighRange;
        @SerializedName("rpmSuperHighRange2")
        private String rpmSuperHighRange2;
        @SerializedName("rpmSuperHighTime")
        private int rpmSuperHighTime;
        @SerializedName("rpmSuperHighTime2")
        private int rpmSuperHighTime2;
        @SerializedName("slowPer")
        private int slowPer;
        @SerializedName("slowTime")
        private int slowTime;
        /**
         * Int counter; a value sent as 2.0 reads as 2 while 2.5 fails the whole parse.
         */
        @SerializedName("sndGearStartCount")
        private int sndGearStartCount;
        @SerializedName("speedingCount")
        private int speedingCount;
        @SerializedName("stallCoastCount")
        private int stallCoastCount;
        /**
         * Whole-number int like endLat; a JSON null leaves 0, which is also a valid coordinate
         * value, so absence cannot be told apart from zero.
         */
        @SerializedName("startLat")
        private int startLat;
        @SerializedName("startLocal")
        private String startLocal;
        @SerializedName("startLon")
        private int startLon;
        /**
         * Kept as a long; subtracting startTime from endTime in long, e.g. 5000003600 minus
         * 5000000000 gives 3600, avoids the overflow an int difference could hit, and the class
         * itself computes no duration.
         */
        @SerializedName("startTime")
        private long startTime;
        /**
         * The trip totals tripIdleOil, tripLen, tripOil and tripPower are double; JSON 12 reads as
         * 12.0, and no relation between them is enforced.
         */
        @SerializedName("tripIdleOil")
        private double tripIdleOil;
        @SerializedName("tripLen")
        private double tripLen;
        @SerializedName("tripOil")
        private double tripOil;
        @SerializedName("tripPower")
        private double tripPower;
        /**
         * Int, so a score sent as 87.0 parses as 87 while 87.5 makes the whole reply fail to
         * parse.
         */
        @SerializedName("tripScore")
        private int tripScore;
        /**
         * Int, unlike the long startTime and endTime, and stored as sent with no link to them.
         */
        @SerializedName("tripTime")
        private int tripTime;
        @SerializedName("zeroUpPer")
        private int zeroUpPer;
        @SerializedName("zeroUpTime")
        private int zeroUpTime;

        /**
         * Returns 0.0 when the key was absent or null, the same as an explicit zero.
         */
        public double getIdlingPower() {
            return idlingPower;
        }

        public int getSlowTime() {
            return slowTime;
        }

        /**
         * Accepts null; Gson's default toJson leaves out null string fields, so setting null drops
         * this key when the object is serialized.
         */
        public void setNecLowMidRange(String necLowMidRange) {
            this.necLowMidRange = necLowMidRange;
        }

        public void setTripOil(double tripOil) {
            this.tripOil = tripOil;
        }

        public int getLowGrHighSpdCount() {
            return lowGrHighSpdCount;
        }

        public int getSndGearStartCount() {
            return sndGearStartCount;
        }

        public void setNecLowMidTime(int necLowMidTime) {
            this.necLowMidTime = necLowMidTime;
        }

        public void setTripPower(double tripPower) {
            this.tripPower = tripPower;
        }

        public int getLowPer() {
            return lowPer;
        }

        public int getSpeedingCount() {
            return speedingCount;
        }

        public void setNecMidHighPer(int necMidHighPer) {
            this.necMidHighPer = necMidHighPer;
        }

        /**
         * Primitive fields are always written by Gson's toJson, so an unset tripScore is sent as 0
         * rather than omitted.
         */
        public void setTripScore(int tripScore) {
            this.tripScore = tripScore;
        }

        public int getLowTime() {
            return lowTime;
        }

        public int getStallCoastCount() {
            return stallCoastCount;
        }

        public void setNecMidHighRange(String necMidHighRange) {
            this.necMidHighRange = necMidHighRange;
        }

        public void setTripTime(int tripTime) {
            this.tripTime = tripTime;
        }

        public int getMidPer() {
            return midPer;
        }

        public int getStartLat() {
            return startLat;
        }

        public void setNecMidHighTime(int necMidHighTime) {
            this.necMidHighTime = necMidHighTime;
        }

        public void setZeroUpPer(int zeroUpPer) {
            this.zeroUpPer = zeroUpPer;
        }

        public int getMidTime() {
            return midTime;
        }

        public String getStartLocal() {
            return startLocal;
        }

        public void setNecMidPer(int necMidPer) {
            this.necMidPer = necMidPer;
        }

        public void setZeroUpTime(int zeroUpTime) {
            this.zeroUpTime = zeroUpTime;
        }

        public int getNecHighPer() {
            return necHighPer;
        }

        public int getStartLon() {
            return startLon;
        }

        public void setNecMidRange(String necMidRange) {
            this.necMidRange = necMidRange;
        }

        public String getNecHighRange() {
            return necHighRange;
        }

        /**
         * Returns 0L when the reply lacked the key, so a caller that subtracts it from
         * getEndTime() then gets endTime itself back as the difference.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setNecMidTime(int necMidTime) {
            this.necMidTime = necMidTime;
        }

        public int getNecHighTime() {
            return necHighTime;
        }

        public double getTripIdleOil() {
            return tripIdleOil;
        }

        public void setNecSuperHighPer(int necSuperHighPer) {
            this.necSuperHighPer = necSuperHighPer;
        }

        public int getNecLowMidPer() {
            return necLowMidPer;
        }

        public double getTripLen() {
            return tripLen;
        }

        public void setNecSuperHighPer2(int necSuperHighPer2) {
            this.necSuperHighPer2 = necSuperHighPer2;
        }

        public String getNecLowMidRange() {
            return necLowMidRange;
        }

        public double getTripOil() {
            return tripOil;
        }

        public void setNecSuperHighRange(String necSuperHighRange) {
            this.necSuperHighRange = necSuperHighRange;
        }

        public int getNecLowMidTime() {
            return necLowMidTime;
        }

        public double getTripPower() {
            return tripPower;
        }

        public void setNecSuperHighRange2(String necSuperHighRange2) {
            this.necSuperHighRange2 = necSuperHighRange2;
        }

        public int getNecMidHighPer() {
            return necMidHighPer;
        }

        public int getTripScore() {
            return tripScore;
        }

        public void setNecSuperHighTime(int necSuperHighTime) {
            this.necSuperHighTime = necSuperHighTime;
        }

        public String getNecMidHighRange() {
            return necMidHighRange;
        }

        public int getTripTime() {
            return tripTime;
        }

        public void setNecSuperHighTime2(int necSuperHighTime2) {
            this.necSuperHighTime2 = necSuperHighTime2;
        }

        public int getNecMidHighTime() {
            return necMidHighTime;
        }

        public int getZeroUpPer() {
            return zeroUpPer;
        }

        public void setNeutralGearCoastCount(int neutralGearCoastCount) {
            this.neutralGearCoastCount = neutralGearCoastCount;
        }

        public int getNecMidPer() {
            return necMidPer;
        }

        public int getZeroUpTime() {
            return zeroUpTime;
        }

        public void setNightRunCount(int nightRunCount) {
            this.nightRunCount = nightRunCount;
        }

        public String getNecMidRange() {
            return necMidRange;
        }

        public void setAvgOil(double avgOil) {
            this.avgOil = avgOil;
        }

        public void setOilLevel(int oilLevel) {
            this.oilLevel = oilLevel;
        }

        public int getNecMidTime() {
            return necMidTime;
        }

        public void setAvgOilCarModel(double avgOilCarModel) {
            this.avgOilCarModel = avgOilCarModel;
        }

        public void setOilSuggest(String oilSuggest) {
            this.oilSuggest = oilSuggest;
        }

        public int getNecSuperHighPer() {
            return necSuperHighPer;
        }

        public void setAvgOilHistory(double avgOilHistory) {
            this.avgOilHistory = avgOilHistory;
        }

        public void setOverPer(int overPer) {
            this.overPer = overPer;
        }

        public int getNecSuperHighPer2() {
            return necSuperHighPer2;
        }

        public void setAvgPower(double avgPower) {
            this.avgPower = avgPower;
        }

        public void setOverTime(int overTime) {
            this.overTime = overTime;
        }

        public String getNecSuperHighRange() {
            return necSuperHighRange;
        }

        public void setAvgPower100KM(double avgPower100KM) {
            this.avgPower100KM = avgPower100KM;
        }

        public void setPowerLevel(int powerLevel) {
            this.powerLevel = powerLevel;
        }

        public String getNecSuperHighRange2() {
            return necSuperHighRange2;
        }

        public void setAvgPowerCarModel(double avgPowerCarModel) {
            this.avgPowerCarModel = avgPowerCarModel;
        }

        public void setPowerScore(int powerScore) {
            this.powerScore = powerScore;
        }

        public int getNecSuperHighTime() {
            return necSuperHighTime;
        }

        public void setAvgPowerHistory(double avgPowerHistory) {
            this.avgPowerHistory = avgPowerHistory;
        }

        public void setRoughAccCount(int roughAccCount) {
            this.roughAccCount = roughAccCount;
        }

        public int getNecSuperHighTime2() {
            return necSuperHighTime2;
        }

        public void setAvgSpeed(double avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public void setRpmHighPer(int rpmHighPer) {
            this.rpmHighPer = rpmHighPer;
        }

        public int getNeutralGearCoastCount() {
            return neutralGearCoastCount;
        }

        public void setBreakLen(double breakLen) {
            this.breakLen = breakLen;
        }

        public void setRpmHighRange(String rpmHighRange) {
            this.rpmHighRange = rpmHighRange;
        }

        public int getNightRunCount() {
            return nightRunCount;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setRpmHighTime(int rpmHighTime) {
            this.rpmHighTime = rpmHighTime;
        }

        public double getAvgOil() {
            return avgOil;
        }

        public int getOilLevel() {
            return oilLevel;
        }

        public void setColdRunCount(int coldRunCount) {
            this.coldRunCount = coldRunCount;
        }

        public void setRpmLowMidPer(int rpmLowMidPer) {
            this.rpmLowMidPer = rpmLowMidPer;
        }

        public double getAvgOilCarModel() {
            return avgOilCarModel;
        }

        public String getOilSuggest() {
            return oilSuggest;
        }

        public void setCrookCount(int crookCount) {
            this.crookCount = crookCount;
        }

        public void setRpmLowMidRange(String rpmLowMidRange) {
            this.rpmLowMidRange = rpmLowMidRange;
        }

        public double getAvgOilHistory() {
            return avgOilHistory;
        }

        public int getOverPer() {
            return overPer;
        }

        public void setDriveLevel(int driveLevel) {
            this.driveLevel = driveLevel;
        }

        public void setRpmLowMidTime(int rpmLowMidTime) {
            this.rpmLowMidTime = rpmLowMidTime;
        }

        public double getAvgPower() {
            return avgPower;
        }

        public int getOverTime() {
            return overTime;
        }

        public void setDriveSuggest(String driveSuggest) {
            this.driveSuggest = driveSuggest;
        }

        public void setRpmMidHighPer(int rpmMidHighPer) {
            this.rpmMidHighPer = rpmMidHighPer;
        }

        public double getAvgPower100KM() {
            return avgPower100KM;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public void setEndLat(int endLat) {
            this.endLat = endLat;
        }

        public void setRpmMidHighRange(String rpmMidHighRange) {
            this.rpmMidHighRange = rpmMidHighRange;
        }

        public double getAvgPowerCarModel() {
            return avgPowerCarModel;
        }

        public int getPowerScore() {
            return powerScore;
        }

        public void setEndLocal(String endLocal) {
            this.endLocal = endLocal;
        }

        public void setRpmMidHighTime(int rpmMidHighTime) {
            this.rpmMidHighTime = rpmMidHighTime;
        }

        public double getAvgPowerHistory() {
            return avgPowerHistory;
        }

        public int getRoughAccCount() {
            return roughAccCount;
        }

        public void setEndLon(int endLon) {
            this.endLon = endLon;
        }

        public void setRpmMidPer(int rpmMidPer) {
            this.rpmMidPer = rpmMidPer;
        }

        public double getAvgSpeed() {
            return avgSpeed;
        }

        public int getRpmHighPer() {
            return rpmHighPer;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setRpmMidRange(String rpmMidRange) {
            this.rpmMidRange = rpmMidRange;
        }

        public double getBreakLen() {
            return breakLen;
        }

        public String getRpmHighRange() {
            return rpmHighRange;
        }

        public void setEngineOverSpeedNumber(int engineOverSpeedNumber) {
            this.engineOverSpeedNumber = engineOverSpeedNumber;
        }

        public void setRpmMidTime(int rpmMidTime) {
            this.rpmMidTime = rpmMidTime;
        }

        /**
         * Null when the key was absent, so comparing with carId.equals(...) on this value throws
         * NullPointerException in that case.
         */
        public String getCarId() {
            return carId;
        }

        public int getRpmHighTime() {
            return rpmHighTime;
        }

        public void setFastlowCount(int fastlowCount) {
            this.fastlowCount = fastlowCount;
        }

        public void setRpmSuperHighPer(int rpmSuperHighPer) {
            this.rpmSuperHighPer = rpmSuperHighPer;
        }

        public int getColdRunCount() {
            return coldRunCount;
        }

        public int getRpmLowMidPer() {
            return rpmLowMidPer;
        }

        public void setFastupCount(int fastupCount) {
            this.fastupCount = fastupCount;
        }

        public void setRpmSuperHighPer2(int rpmSuperHighPer2) {
            this.rpmSuperHighPer2 = rpmSuperHighPer2;
        }

        public int getCrookCount() {
            return crookCount;
        }

        public String getRpmLowMidRange() {
            return rpmLowMidRange;
        }

        public void setFullThrottleCount(int fullThrottleCount) {
            this.fullThrottleCount = fullThrottleCount;
        }

        public void setRpmSuperHighRange(String rpmSuperHighRange) {
            this.rpmSuperHighRange = rpmSuperHighRange;
        }

        public int getDriveLevel() {
            return driveLevel;
        }

        public int getRpmLowMidTime() {
            return rpmLowMidTime;
        }

        public void setHighPer(int highPer) {
            this.highPer = highPer;
        }

        public void setRpmSuperHighRange2(String rpmSuperHighRange2) {
            this.rpmSuperHighRange2 = rpmSuperHighRange2;
        }

        public String getDriveSuggest() {
            return driveSuggest;
        }

        public int getRpmMidHighPer() {
            return rpmMidHighPer;
        }

        public void setHighTime(int highTime) {
            this.highTime = highTime;
        }

        public void setRpmSuperHighTime(int rpmSuperHighTime) {
            this.rpmSuperHighTime = rpmSuperHighTime;
        }

        public int getEndLat() {
            return endLat;
        }

        public String getRpmMidHighRange() {
            return rpmMidHighRange;
        }

        public void setIdleAirConditionCount(int idleAirConditionCount) {
            this.idleAirConditionCount = idleAirConditionCount;
        }

        public void setRpmSuperHighTime2(int rpmSuperHighTime2) {
            this.rpmSuperHighTime2 = rpmSuperHighTime2;
        }

        public String getEndLocal() {
            return endLocal;
        }

        public int getRpmMidHighTime() {
            return rpmMidHighTime;
        }

        public void setIdleTimeoutCount(int idleTimeoutCount) {
            this.idleTimeoutCount = idleTimeoutCount;
        }

        public void setSlowPer(int slowPer) {
            this.slowPer = slowPer;
        }

        public int getEndLon() {
            return endLon;
        }

        public int getRpmMidPer() {
            return rpmMidPer;
        }

        public void setIdlingPower(double idlingPower) {
            this.idlingPower = idlingPower;
        }

        public void setSlowTime(int slowTime) {
            this.slowTime = slowTime;
        }

        /**
         * Returns 0L when the key was absent; a stored value is returned unchanged, with no unit
         * conversion.
         */
        public long getEndTime() {
            return endTime;
        }

        public String getRpmMidRange() {
            return rpmMidRange;
        }

        public void setLowGrHighSpdCount(int lowGrHighSpdCount) {
            this.lowGrHighSpdCount = lowGrHighSpdCount;
        }

        public void setSndGearStartCount(int sndGearStartCount) {
            this.sndGearStartCount = sndGearStartCount;
        }

        public int getEngineOverSpeedNumber() {
            return engineOverSpeedNumber;
        }

        public int getRpmMidTime() {
            return rpmMidTime;
        }

        public void setLowPer(int lowPer) {
            this.lowPer = lowPer;
        }

        public void setSpeedingCount(int speedingCount) {
            this.speedingCount = speedingCount;
        }

        public int getFastlowCount() {
            return fastlowCount;
        }

        public int getRpmSuperHighPer() {
            return rpmSuperHighPer;
        }

        public void setLowTime(int lowTime) {
            this.lowTime = lowTime;
        }

        public void setStallCoastCount(int stallCoastCount) {
            this.stallCoastCount = stallCoastCount;
        }

        public int getFastupCount() {
            return fastupCount;
        }

        public int getRpmSuperHighPer2() {
            return rpmSuperHighPer2;
        }

        public void setMidPer(int midPer) {
            this.midPer = midPer;
        }

        public void setStartLat(int startLat) {
            this.startLat = startLat;
        }

        public int getFullThrottleCount() {
            return fullThrottleCount;
        }

        public String getRpmSuperHighRange() {
            return rpmSuperHighRange;
        }

        public void setMidTime(int midTime) {
            this.midTime = midTime;
        }

        public void setStartLocal(String startLocal) {
            this.startLocal = startLocal;
        }

        public int getHighPer() {
            return highPer;
        }

        public String getRpmSuperHighRange2() {
            return rpmSuperHighRange2;
        }

        public void setNecHighPer(int necHighPer) {
            this.necHighPer = necHighPer;
        }

        public void setStartLon(int startLon) {
            this.startLon = startLon;
        }

        public int getHighTime() {
            return highTime;
        }

        public int getRpmSuperHighTime() {
            return rpmSuperHighTime;
        }

        public void setNecHighRange(String necHighRange) {
            this.necHighRange = necHighRange;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getIdleAirConditionCount() {
            return idleAirConditionCount;
        }

        public int getRpmSuperHighTime2() {
            return rpmSuperHighTime2;
        }

        public void setNecHighTime(int necHighTime) {
            this.necHighTime = necHighTime;
        }

        public void setTripIdleOil(double tripIdleOil) {
            this.tripIdleOil = tripIdleOil;
        }

        public int getIdleTimeoutCount() {
            return idleTimeoutCount;
        }

        public int getSlowPer() {
            return slowPer;
        }

        public void setNecLowMidPer(int necLowMidPer) {
            this.necLowMidPer = necLowMidPer;
        }

        /**
         * Writes only this field; tripLen is never recomputed from the start and end coordinates,
         * so changing those through their setters leaves it as it was.
         */
        public void setTripLen(double tripLen) {
            this.tripLen = tripLen;
        }
    }
}
