/*
 * Holds nine int calibration settings behind plain getters and setters, and a toString that prints
 * all nine. Each value defaults to 0 until its setter runs, and the setters are independent, so
 * any order of calls gives the same state.
 */
package com.calleza.blekeylib.dk.bean;

import org.jetbrains.annotations.NotNull;

/**
 * 用途：校准参数
 **/
public final class DkCalibrationParamBean {
    /**
     * All nine fields are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int allLock;
    private int calibrationTag;
    private int carInsider;
    private int leftLock;
    private int leftUnlock;
    private int rightLock;
    private int rightUnlock;
    private int tailLock;
    private int tailUnlock;

    public final int getAllLock() {
        return allLock;
    }

    public final int getCalibrationTag() {
        return calibrationTag;
    }

    public final int getCarInsider() {
        return carInsider;
    }

    public final int getLeftLock() {
        return leftLock;
    }

    public final int getLeftUnlock() {
        return leftUnlock;
    }

    public final int getRightLock() {
        return rightLock;
    }

    public final int getRightUnlock() {
        return rightUnlock;
    }

    public final int getTailLock() {
        return tailLock;
    }

    public final int getTailUnlock() {
        return tailUnlock;
    }

    /**
     * Setters accept any int, including negatives. No range is enforced here.
     */
    public final void setAllLock(int allLock) {
        this.allLock = allLock;
    }

    public final void setCalibrationTag(int calibrationTag) {
        this.calibrationTag = calibrationTag;
    }

    public final void setCarInsider(int carInsider) {
        this.carInsider = carInsider;
    }

    public final void setLeftLock(int leftLock) {
        this.leftLock = leftLock;
    }

    public final void setLeftUnlock(int leftUnlock) {
        this.leftUnlock = leftUnlock;
    }

    public final void setRightLock(int rightLock) {
        this.rightLock = rightLock;
    }

    public final void setRightUnlock(int rightUnlock) {
        this.rightUnlock = rightUnlock;
    }

    public final void setTailLock(int tailLock) {
        this.tailLock = tailLock;
    }

    public final void setTailUnlock(int tailUnlock) {
        this.tailUnlock = tailUnlock;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the fields in a fixed order that differs from declaration order: carInsider, the
        // three unlock values, the three lock values, allLock, then calibrationTag. For example,
        // with only leftUnlock set to 5 the text begins "DkCalibrationParamBean(carInsider=0,
        // leftUnlock=5, rightUnlock=0".
        return "DkCalibrationParamBean(carInsider=" + this.carInsider + ", leftUnlock=" + this.leftUnlock + ", rightUnlock=" + this.rightUnlock + ", tailUnlock=" + this.tailUnlock + ", leftLock=" + this.leftLock + ", rightLock=" + this.rightLock + ", tailLock=" + this.tailLock + ", allLock=" + this.allLock + ", calibrationTag=" + this.calibrationTag + ')';
    }
}
