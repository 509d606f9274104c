/*
 * Dispatches Wearable Data Layer callbacks to handlers kept in two maps: capability changes are
 * looked up by capability name and messages by path. A handler is fetched from its HandlerHolder
 * only when a matching key arrives. Unknown keys are logged as warnings and dropped. The maps are
 * not filled here; onCreate runs injection before super.onCreate, so they have to be set by then.
 */
package com.google.android.wearable.deskclock;

import java.util.Map;

import unnamed.BaseWearableListenerService;
import unnamed.CapabilityHandler;
import unnamed.CapabilityInfo;
import unnamed.CapabilityInfoImpl;
import unnamed.CwLog;
import unnamed.HandlerHolder;
import unnamed.MessageEvent;
import unnamed.MessageHandler;
import unnamed.Injector;

/** Services listener requests from the Google Play Data Layer. */
public final class DataLayerListenerService extends BaseWearableListenerService {

  /**
   * Keyed by capability name; a missing entry only logs a warning.
   */
  public Map<String, HandlerHolder<CapabilityHandler>> capabilityHandlers;

  /**
   * Keyed by the exact message path, such as the value logged in onMessageReceived.
   */
  public Map<String, HandlerHolder<MessageHandler>> messageHandlers;

  @Override
  public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    final HandlerHolder<CapabilityHandler> providerHandlerHolder =
        capabilityHandlers.get(((CapabilityInfoImpl) capabilityInfo).name);
    if (providerHandlerHolder != null) {
      providerHandlerHolder.get().onCapabilityChanged(capabilityInfo);
    } else {
      CwLog.warnf("CwAlarm", "Unrecognized CapabilityInfo name: %s", ((CapabilityInfoImpl) capabilityInfo).name);
    }
  }

  /**
   * Handles messages received from the Google Play Services Wearable Message API.
   */
  @Override
  public final void onMessageReceived(MessageEvent messageEvent) {
    final String path = messageEvent.path;
    CwLog.debugf("CwAlarm", "Received message %s", path);
    final HandlerHolder<MessageHandler> handlerHolder = messageHandlers.get(path);
    if (handlerHolder != null) {
      handlerHolder.get().onMessageReceived(messageEvent);
    } else {
      CwLog.warnf("CwAlarm", "Unrecognized messageEvent path: %s", path);
    }
  }

  @Override
  public final void onCreate() {
    Injector.injectService(this);
    super.onCreate();
  }
}
