/*
 * Process-wide static events: three Boolean and two String SingleLiveEvent instances that any
 * caller can observe or post to, plus helpers that post to toggleEvent, triggerEvent and
 * textEvent.
 */
package com.evtaza.jac.driver.utils.constant;

public class LiveDataBus {

    // 存储布尔类型的LiveData
    public static final SingleLiveEvent<Boolean> flagEvent = new SingleLiveEvent<>();
    public static final SingleLiveEvent<Boolean> toggleEvent = new SingleLiveEvent<>();
    public static final SingleLiveEvent<Boolean> triggerEvent = new SingleLiveEvent<>();

    // 存储String类型的LiveData
    public static final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public static final SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
    // 可以继续添加其他类型的LiveData

    public static void postToggle(boolean toggle) {
        toggleEvent.postValue(toggle);
    }

    public static void postTrigger() {
        // Always posts true, so observers learn only that a trigger happened, not any value.
        triggerEvent.postValue(true);
    }


    // Text相关的方法
    public static void postText(String text) {
        textEvent.postValue(text);
    }


}
