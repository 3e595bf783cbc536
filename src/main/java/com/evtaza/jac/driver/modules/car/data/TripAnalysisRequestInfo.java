/*
 * Holds a Gson-mapped JSON envelope: a result code, a message and a trace id around a data object,
 * which carries day totals, paging counts and a list of per-trip records. Each field's JSON key
 * comes from its @SerializedName, so Java field names can change while the key strings must match
 * the payload exactly. Every class here implements Serializable, so the whole nested graph can go
 * through Java serialization. Getters and setters only read and write fields, with no checks or
 * conversions.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripAnalysisRequestInfo implements Serializable {

    /**
     * When the key is absent or null in the JSON, data stays null, so getData can return null.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("message")
    private String message;
    /**
     * resultCode is a primitive int, so a missing key leaves it at 0 rather than null, and that
     * cannot be told apart from an explicit zero in the payload.
     */
    @SerializedName("resultCode")
    private int resultCode;
    /**
     * traceId is taken straight from the payload and is null when the key is missing.
     */
    @SerializedName("traceId")
    private String traceId;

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
     * DataBean is a static nested class, so Gson and Java serialization can build it without an
     * outer TripAnalysisRequestInfo instance.
     */
    public static class DataBean implements Serializable {

        /**
         * carType and vehicleType are separate keys with separate int fields, and each defaults to
         * 0 when missing.
         */
        @SerializedName("carType")
        private int carType;
        /**
         * The day totals dayLen, dayOil and dayPower are kept as Strings, so any numeric use needs
         * parsing by the caller and a null check when the key is absent.
         */
        @SerializedName("dayLen")
        private String dayLen;
        @SerializedName("dayOil")
        private String dayOil;
        @SerializedName("dayPower")
        private String dayPower;
        /**
         * The Java field keeps the key's underscore spelling page_total, while the accessors are
         * named getPageTotal and setPageTotal; the field can be renamed but the annotation string
         * must stay.
         */
        @SerializedName("page_total")
        private int page_total;
        @SerializedName("textDescription")
        private String textDescription;
        /**
         * total and page_total are independent ints taken from the payload; nothing here ties
         * either of them to the size of list.
         */
        @SerializedName("total")
        private int total;
        @SerializedName("vehicleType")
        private int vehicleType;
        /**
         * list is null when the key is missing and otherwise holds ListBean entries in payload
         * order; getList returns this same list object, so changes made through it change the
         * bean.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public int getCarType() {
            return carType;
        }

        public String getDayLen() {
            return dayLen;
        }

        public String getDayOil() {
            return dayOil;
        }

        public String getDayPower() {
            return dayPower;
        }

        public int getPageTotal() {
            return page_total;
        }

        public String getTextDescription() {
            return textDescription;
        }

        public int getTotal() {
            return total;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public void setDayLen(String dayLen) {
            this.dayLen = dayLen;
        }

        public void setDayOil(String dayOil) {
            this.dayOil = dayOil;
        }

        public void setDayPower(String dayPower) {
            this.dayPower = dayPower;
        }

        public void setPageTotal(int page_total) {
            this.page_total = page_total;
        }

        public void setTextDescription(String textDescription) {
            this.textDescription = textDescription;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setVehicleType(int vehicleType) {
            this.vehicleType = vehicleType;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean is one trip record; like DataBean it is static, so it can be created on its own
         * during parsing.
         */
        public static class ListBean implements Serializable {

            /**
             * avgOil, avgPower and the trip and today figures are Strings, kept exactly as the
             * payload supplies them, with no unit handling here.
             */
            @SerializedName("avgOil")
            private String avgOil;
            @SerializedName("avgPower")
            private String avgPower;
            @SerializedName("carId")
            private String carId;
            @SerializedName("endLocation")
            private String endLocation;
            /**
             * The field and its JSON key are spelled endTIme with a capital I; getEndTime and
             * setEndTime map to it, so the key string must keep that spelling for the field to be
             * filled.
             */
            @SerializedName("endTIme")
            private long endTIme;
            @SerializedName("startLocation")
            private String startLocation;
            /**
             * startTime and endTIme are longs, so a missing key leaves 0 rather than null.
             */
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("terminalId")
            private String terminalId;
            @SerializedName("tripId")
            private String tripId;
            @SerializedName("tripLen")
            private String tripLen;
            @SerializedName("tripLenToday")
            private String tripLenToday;
            @SerializedName("tripOil")
            private String tripOil;
            @SerializedName("tripOilToday")
            private String tripOilToday;
            @SerializedName("tripPower")
            private String tripPower;
            @SerializedName("tripPowerToday")
            private String tripPowerToday;
            /**
             * tripScore defaults to 0 when missing, which reads the same as an explicit zero
             * score.
             */
            @SerializedName("tripScore")
            private int tripScore;
            /**
             * beyondFlag is exposed through isBeyondFlag, the boolean getter form; a missing key
             * leaves it false.
             */
            @SerializedName("beyondFlag")
            private boolean beyondFlag;

            public String getAvgOil() {
                return avgOil;
            }

            public String getAvgPower() {
                return avgPower;
            }

            public String getCarId() {
                return carId;
            }

            public String getEndLocation() {
                return endLocation;
            }

            public long getEndTime() {
                return endTIme;
            }

            public String getStartLocation() {
                return startLocation;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getTerminalId() {
                return terminalId;
            }

            public String getTripId() {
                return tripId;
            }

            public String getTripLen() {
                return tripLen;
            }

            public String getTripLenToday() {
                return tripLenToday;
            }

            public String getTripOil() {
                return tripOil;
            }

            public String getTripOilToday() {
                return tripOilToday;
            }

            public String getTripPower() {
                return tripPower;
            }

            public String getTripPowerToday() {
                return tripPowerToday;
            }

            public int getTripScore() {
                return tripScore;
            }

            public boolean isBeyondFlag() {
                return beyondFlag;
            }

            public void setAvgOil(String avgOil) {
                this.avgOil = avgOil;
            }

            public void setAvgPower(String avgPower) {
                this.avgPower = avgPower;
            }

            public void setBeyondFlag(boolean beyondFlag) {
                this.beyondFlag = beyondFlag;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public void setEndLocation(String endLocation) {
                this.endLocation = endLocation;
            }

            public void setEndTime(long endTIme) {
                this.endTIme = endTIme;
            }

            public void setStartLocation(String startLocation) {
                this.startLocation = startLocation;
            }

            /**
             * The parameter is spelled startTIme, but its value is stored into the startTime
             * field.
             */
            public void setStartTime(long startTIme) {
                this.startTime = startTIme;
            }

            public void setTerminalId(String terminalId) {
                this.terminalId = terminalId;
            }

            public void setTripId(String tripId) {
                this.tripId = tripId;
            }

            public void setTripLen(String tripLen) {
                this.tripLen = tripLen;
            }

            public void setTripLenToday(String tripLenToday) {
                this.tripLenToday = tripLenToday;
            }

            public void setTripOil(String tripOil) {
                this.tripOil = tripOil;
            }

            public void setTripOilToday(String tripOilToday) {
                this.tripOilToday = tripOilToday;
            }

            public void setTripPower(String tripPower) {
                this.tripPower = tripPower;
            }

            public void setTripPowerToday(String tripPowerToday) {
                this.tripPowerToday = tripPowerToday;
            }

            public void setTripScore(int tripScore) {
                this.tripScore = tripScore;
            }
        }
    }
}
