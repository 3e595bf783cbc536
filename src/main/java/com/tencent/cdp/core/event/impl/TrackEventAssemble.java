/*
 * Fills a TrackEvent from caller input in two steps that share the ContextManager given at
 * construction. assembleEvent stamps the current time, name, type (TRACK when the input has none),
 * device info, a random track id and an is_first_day flag. applyProperties then sends the event's
 * properties and the input's properties through the property manager's filter and takes the
 * filtered properties back onto the event. applyProperties reads the event name that assembleEvent
 * sets.
 */
package com.tencent.cdp.core.event.impl;

import com.tencent.cdp.EventType;
import com.tencent.cdp.LogUtil;
import com.tencent.cdp.core.ContextManager;
import com.tencent.cdp.core.event.InputData;
import com.tencent.cdp.core.event.TrackEvent;
import com.tencent.cdp.plugin.property.beans.PropertiesFetcher;
import com.tencent.cdp.plugin.property.beans.PropertyFilter;
import com.tencent.cdp.util.DeviceUtils;

import java.security.SecureRandom;

import org.json.JSONObject;

public class TrackEventAssemble extends BaseEventAssemble {

    public final ContextManager contextManager;

    public TrackEventAssemble(ContextManager contextManager) {
        this.contextManager = contextManager;
    }

    @Override
    public final void assembleEvent(final InputData inputData, TrackEvent trackEvent) {
        try {
            trackEvent.time = System.currentTimeMillis();
            trackEvent.eventName = inputData.eventName;
            EventType type = inputData.eventType;
            // A null input type falls back to TRACK, so the event always carries a type string.
            if (null == type) {
                type = EventType.TRACK;
            }
            trackEvent.type = type.getEventType();
            trackEvent.deviceInfo = DeviceUtils.getDeviceInfo(contextManager.context);
            // A fresh random int per event, so two events assembled in the same millisecond still
            // get different ids in most cases.
            trackEvent.trackId = (new SecureRandom()).nextInt();
            trackEvent.properties.put("is_first_day", contextManager.isFirstDay(trackEvent.time == 0 ? System.currentTimeMillis() : trackEvent.time));
        } catch (Exception e) {
            // Any failure is only logged, so the event may be left partly filled.
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    public final void applyProperties(final InputData inputData, TrackEvent trackEvent) {
        PropertyFilter propertyFilter = new PropertyFilter();
        propertyFilter.eventName = trackEvent.eventName;
        propertyFilter.eventJson.put("properties", trackEvent.properties);
        EventType type = inputData.eventType;
        if (null == type) {
            type = EventType.TRACK;
        }
        propertyFilter.eventType = type;
        propertyFilter.properties = inputData.properties;
        PropertiesFetcher fetched = this.contextManager.propertyManager.filterProperties(propertyFilter);
        // When the filter returns null the event keeps its current properties untouched.
        if (null != fetched) {
            trackEvent.properties = (JSONObject) fetched.eventJson.get("properties");
        }
    }
}
