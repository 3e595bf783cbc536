/*
 * Room entity that stores key list entries. Each entry has a dkId string, optional start and end
 * times, a count, a permission list, and owner fields such as vin, phone number, user id and
 * mobile id. Several int columns hold status values. The row id is generated, so many rows may
 * share one dkId. The permission list is saved as JSON text through PermissionTypeConverter, and
 * all fields are read and written through plain getters and setters.
 */
package com.calleza.basealgorithm.database.dk.Entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.calleza.blekeylib.dk.bean.entity.Permission;
import java.util.List;

@Entity
public class DkInfoListEntity {
    /**
     * With autoGenerate, an object inserted with id 0 gets the next row id from SQLite. The setter
     * lets Room put that id back when it reads rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * dkId is text here, while DKInfo_DB keys dkId as a byte array. Nothing in these two entities
     * ties their rows together.
     */
    @ColumnInfo(name = "dkId")
    private String dkId;
    /**
     * startTime可能为空
     */
    @ColumnInfo(name = "startTime")
    private String startTime;

    /**
     * endTime可能为空
     */
    @ColumnInfo(name = "endTime")
    private String endTime;
    /**
     * times is an int count, so it defaults to 0 when it is never set.
     */
    @ColumnInfo(name = "times")
    private int times;
    @TypeConverters(PermissionTypeConverter.class)//有使用List列表则加
    private List<Permission> permissionList;

    @ColumnInfo(name = "vin")
    private String vin;
    @ColumnInfo(name = "phoneNumber")
    private String phoneNumber;
    @ColumnInfo(name = "userId")
    private String userId;
    /**
     * changeStatus and status are separate int columns, and each defaults to 0.
     */
    @ColumnInfo(name = "changeStatus")
    private int changeStatus;
    @ColumnInfo(name = "status")
    private int status;

    @ColumnInfo(name = "mobileId")
    private String mobileId;

    @ColumnInfo(name = "keyType")
    private int keyType;

    /**
     * isDownLoaded is stored as an int, not a boolean.
     */
    @ColumnInfo(name = "isDownLoaded")
    private int isDownLoaded;

    /**
     * requestTime is kept as text, like startTime and endTime, so any parsing is left to the
     * caller.
     */
    @ColumnInfo(name = "requestTime")
    private String requestTime;

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public int getIsDownLoaded() {
        return isDownLoaded;
    }

    public void setIsDownLoaded(int isDownLoaded) {
        this.isDownLoaded = isDownLoaded;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * getId returns 0 until this object has been inserted or loaded by Room.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDkId() {
        return dkId;
    }

    public void setDkId(String dkId) {
        this.dkId = dkId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * After a load where the column was null, this list comes from Collections.emptyList(). That
     * list cannot be changed, so add throws UnsupportedOperationException.
     */
    public List<Permission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<Permission> permissionList) {
        this.permissionList = permissionList;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
