/*
 * Converts coordinates from GCJ-02 to BD-09 and tests whether a point lies inside a rough bounding
 * box around China. gcj02ToBd09 works in polar form: it takes the radius and angle of (lng, lat),
 * nudges both with small sine and cosine terms, converts back and adds fixed offsets. Results are
 * Kotlin pairs ordered (latitude, longitude).
 */
package com.evtaza.jac.driver.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * WGS-84 : 国际地图GPS坐标系
 * BD-09: 百度地图坐标系
 * GCJ-02: 中国地图加密坐标系，国测局坐标系
 */
@StabilityInferred(parameters = 1)
public final class CoordinateTransformUtil {
    public static final int $stable = 0;

    private static final double PI = 3.141592653589793D;

    private static final double a = 6378245.0D;


    private static final double ee = 0.00669342162296594323D;

    @NotNull
    public static final CoordinateTransformUtil INSTANCE = new CoordinateTransformUtil();

    /**
     * π scaled by 3000/180, about 52.36, used to scale the perturbation terms.
     */
    private static final double X_PI = 3.14159265358979324D * 3000.0D / 180.0D;

    private CoordinateTransformUtil() {}

    /**
     * GCJ-02 转 BD-09，返回 (纬度, 经度)
     */
    @NotNull
    public static Pair<Double, Double> gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lat * lat + lng * lng) + 0.00002D * Math.sin(lat * X_PI);
        // Longitude acts as x and latitude as y, so theta is the point's angle from the longitude
        // axis.
        double theta = Math.atan2(lat, lng) + 0.000003D * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065D;
        double bdLat = z * Math.sin(theta) + 0.006D;
        return new Pair<>(bdLat, bdLng);
    }

    /**
     * 不属于[73.66 -- 135.05] 和 [3.86 -- 53.55]的使用84坐标系
     */
    public final boolean isInChina(double lat, double lng) {
        // The bounds are strict, so a point exactly on an edge counts as outside; lat 30, lng 120
        // is inside.
        return (lng > 73.66d && lng < 135.05d && lat > 3.86d && lat < 53.55d);
    }

}
