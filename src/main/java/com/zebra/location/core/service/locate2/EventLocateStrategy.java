/*
 * Chooses the cache mode for the next locate from the event that triggered it and the current
 * LocateContext. Work-service start yields CACHE_GPS, a wait-time-up event yields NO_CACHE only
 * when the context has no cache, and a network change picks the mode by its change type. A
 * NO_CACHE choice is then turned into CACHE_GPS when the last locate is more recent than
 * Config.GPS_MIN_INTERVAL. Events matching none of these cases return null.
 */
package com.zebra.location.core.service.locate2;

import com.zebra.location.commons.constants.CacheMode2;
import com.zebra.location.commons.constants.Config;
import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.core.api.ZLSClient;
import com.zebra.location.core.events.event.NetworkChangeEvent;
import com.zebra.location.core.events.event.WaitEventTimeUpEvent;
import com.zebra.location.core.events.event.WorkServiceStartEvent;
import com.zebra.location.core.events.event.ZLSEvent;
import com.zebra.location.core.model.LocateConfig;

/**
 * 事件定位策略
 */

public class EventLocateStrategy implements LocateStrategy {
    @Override
    public LocateConfig resolve(LocateContext context, ZLSEvent event) {
        // Stays null for any other event type, and for a NetworkChangeEvent whose type is none of
        // the four listed, so callers must handle a null config.
        LocateConfig config = null;
        //工作服务启动
        if(event instanceof  WorkServiceStartEvent){
            config = new LocateConfig(CacheMode2.CACHE_GPS);
        }
        //定位等待时间到
        if(event instanceof  WaitEventTimeUpEvent){
            // Without cached data a fresh locate (NO_CACHE) is requested; with a cache present the
            // cached GPS result is used instead.
            if(!context.getCache()){
                config = new LocateConfig(CacheMode2.NO_CACHE);
            }else{
                config = new LocateConfig(CacheMode2.CACHE_GPS);
            }
        }
        //网络发生改变事件
        if(event instanceof NetworkChangeEvent){
            NetworkChangeEvent networkChangeEvent = (NetworkChangeEvent)event;
            // WIFI_CELLUAR and NO_CELLUAR force a fresh locate, while CELLUAR_WIFI and NO_WIFI
            // reuse the cache.
            if(networkChangeEvent.getType() == NetworkChangeEvent.NetChangeType.WIFI_CELLUAR
                    ||networkChangeEvent.getType() == NetworkChangeEvent.NetChangeType.NO_CELLUAR){
                config = new LocateConfig(CacheMode2.NO_CACHE);
            }else if(networkChangeEvent.getType() == NetworkChangeEvent.NetChangeType.CELLUAR_WIFI
                    ||networkChangeEvent.getType() == NetworkChangeEvent.NetChangeType.NO_WIFI){
                config = new LocateConfig(CacheMode2.CACHE_GPS);
            }
        }
        //距上次定位小于GPS最小间隔时，不重新定位，改用缓存
        if(config != null
                && config.getWorkMode() == CacheMode2.NO_CACHE
                && System.currentTimeMillis() - context.getLastLocateTime() < Config.GPS_MIN_INTERVAL){
            // Mutates the config built above in place, which is why it is null-checked first; the
            // subtraction assumes lastLocateTime is in System.currentTimeMillis milliseconds.
            config.setWorkMode(CacheMode2.CACHE_GPS);
        }
        // Logs at error level, and only in test mode when a config was produced; the context part
        // uses LocateContext.toString.
        if(ZLSClient.getInstance().isTest()){
            if(config != null) {
                AppLog.error("ZLS-LOCATION", "context : " + context.toString() + " ; config : " + config.toString() + " ; event : " + event.toString());
            }
        }
        return config;
    }
}
