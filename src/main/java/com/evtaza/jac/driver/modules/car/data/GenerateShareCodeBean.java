/*
 * Wraps a share-code generation response. Gson maps data, traceId, resultCode and message, with
 * the payload in the nested DataDTO. DataDTO holds car id, plate, VIN, start, end and creation
 * times, and paired plain and "Led" variants of user id, name, phone and picture URL. It also
 * holds int door, window and finding fields plus its own string keyed "data". All accessors are
 * plain, so unset strings and the Long read null and unset ints read 0.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenerateShareCodeBean implements Serializable {

    /**
     * The outer key "data" holds the DataDTO object, and DataDTO has its own inner key "data"
     * holding a string, so the JSON nests data.data.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("traceId")
    private String traceId;
    /**
     * resultCode is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("resultCode")
    private int resultCode;
    @SerializedName("message")
    private String message;

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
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

    public static class DataDTO {
        @SerializedName("data")
        private String data;
        @SerializedName("nameLed")
        private String nameLed;
        @SerializedName("phone")
        private String phone;
        @SerializedName("phoneLed")
        private String phoneLed;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("userPicUrl")
        private String userPicUrl;
        @SerializedName("userPicUrlLed")
        private String userPicUrlLed;
        /**
         * userid is a boxed Long and may be null, whereas useridLed is a primitive int that reads
         * 0 when absent. The two ids therefore differ in both width and null handling.
         */
        @SerializedName("userid")
        private Long userid;
        @SerializedName("useridLed")
        private int useridLed;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("carId")
        private String carId;
        @SerializedName("carNumber")
        private String carNumber;
        /**
         * The meanings of the int values in door, window and finding are not defined in this
         * class, and absent keys read 0.
         */
        @SerializedName("door")
        private int door;
        @SerializedName("window")
        private int window;
        @SerializedName("finding")
        private int finding;
        @SerializedName("name")
        private String name;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("vin")
        private String vin;

        public void setNameLed(String nameLed) {
            this.nameLed = nameLed;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneLed(String phoneLed) {
            this.phoneLed = phoneLed;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserPicUrl(String userPicUrl) {
            this.userPicUrl = userPicUrl;
        }

        public void setUserPicUrlLed(String userPicUrlLed) {
            this.userPicUrlLed = userPicUrlLed;
        }

        public void setUserid(Long userid) {
            this.userid = userid;
        }

        public void setUseridLed(int useridLed) {
            this.useridLed = useridLed;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setWindow(int window) {
            this.window = window;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The inner data string is reached through getData2 and setData2, not getData. The outer
         * getData returns the DataDTO object, while this getter returns that object's string
         * field.
         */
        public String getData2() {
            return data;
        }

        public int getDoor() {
            return door;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFinding() {
            return finding;
        }

        public String getName() {
            return name;
        }

        public String getNameLed() {
            return nameLed;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneLed() {
            return phoneLed;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserPicUrl() {
            return userPicUrl;
        }

        public String getUserPicUrlLed() {
            return userPicUrlLed;
        }

        public Long getUserid() {
            return userid;
        }

        public int getUseridLed() {
            return useridLed;
        }

        public String getVin() {
            return vin;
        }

        public int getWindow() {
            return window;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Writes the field that is serialized under the inner key "data".
         */
        public void setData2(String data) {
            this.data = data;
        }

        public void setDoor(int door) {
            this.door = door;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFinding(int finding) {
            this.finding = finding;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
