/*
 * Holds the fields of a request that creates a geofence around a location: address, latitude,
 * longitude, radius, an overflow-message flag, a coordinate-system type and the VIN. The fields
 * are private, so getters and setters are the only access; Gson writes them under the keys given
 * in @SerializedName.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateFenceRequest implements Serializable {
    /***
     *
     * address	string	围栏位置
     * enterMessage	int	越界消息
     * lat	string	纬度
     * lon	string	经度
     * radius	string	半径
     * source	int	坐标系类型
     * vin	string	车vin码
     */



    @SerializedName("address")
    private String address;
    /**
     * enterMessage and source are primitive ints, so an unset request sends 0 for both rather than
     * leaving the keys out.
     */
    @SerializedName("enterMessage")
    private int enterMessage;
    /**
     * Latitude, longitude and radius are sent as JSON strings, so the caller must format the
     * numbers, for example "31.8"; nothing here checks that they parse.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    @SerializedName("radius")
    private String radius;
    @SerializedName("source")
    private int source;
    @SerializedName("vin")
    private String vin;

    public String getAddress() {
        return address;
    }

    public int getEnterMessage() {
        return enterMessage;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getRadius() {
        return radius;
    }

    public int getSource() {
        return source;
    }

    public String getVin() {
        return vin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnterMessage(int enterMessage) {
        this.enterMessage = enterMessage;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
