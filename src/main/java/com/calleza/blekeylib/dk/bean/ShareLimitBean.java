/*
 * Holds three int counters that start at 0 and are set independently. Nothing here keeps available
 * equal to maxAmount minus useAmount, or checks that useAmount stays within maxAmount.
 */
package com.calleza.blekeylib.dk.bean;

/**
 * 用途：数据实体类
 **/
public final class ShareLimitBean {
    private int available;
    private int maxAmount;
    private int useAmount;

    public final int getAvailable() {
        return available;
    }

    public final int getMaxAmount() {
        return maxAmount;
    }

    public final int getUseAmount() {
        return useAmount;
    }

    public final void setAvailable(int available) {
        this.available = available;
    }

    public final void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public final void setUseAmount(int useAmount) {
        this.useAmount = useAmount;
    }
}
