/*
 * Room type converter that writes a Permission list as a Gson JSON string and reads it back. A
 * null column is read as an empty list.
 */
package com.calleza.basealgorithm.database.dk.Entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import com.calleza.blekeylib.dk.bean.entity.Permission;
import java.util.Collections;
import java.util.List;

public class PermissionTypeConverter {

    /**
     * One Gson instance is shared by both conversions of this converter.
     */
    Gson gson = new Gson();

    @TypeConverter
    public String someObjectListToString(List<Permission> someObjects) {
        return gson.toJson(someObjects);
    }

    @TypeConverter
    public List<Permission> stringTOSomeObjectList(String data) {
        // A null column value gives back an empty list that cannot be changed, instead of null.
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic List<Permission> type, so Gson builds
        // Permission objects.
        Type listType = new TypeToken<List<Permission>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }
}
