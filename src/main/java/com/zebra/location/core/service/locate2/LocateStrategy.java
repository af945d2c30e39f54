package com.zebra.location.core.service.locate2;

import com.zebra.location.core.events.event.ZLSEvent;
import com.zebra.location.core.model.LocateConfig;

/**
 * 定位策略接口，子类实现
 */

public interface LocateStrategy {
    /**
     * 获取定位配置
     * @param context 定位上下文信息
     * @param event 触发事件
     * @return 定位配置
     */
    public LocateConfig resolve(LocateContext context, ZLSEvent event);
}
