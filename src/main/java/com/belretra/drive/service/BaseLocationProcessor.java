/*
 * Forms one step in a chain of GPS point handlers. Each pushed point is stored, and the subclass's
 * flush decides which points are ready. That batch goes to the shared sink under the subclass's
 * type, and the same point then passes to the next handler. Subclasses supply only flush,
 * nextHandler and getType.
 */
package com.belretra.drive.service;

import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.List;

public abstract class BaseLocationProcessor implements GpsPointHandler {

    protected GpsQueueProcessor sink;
    protected GpsPointHandler next;
    /**
     * Time of the most recent non-null point pushed; a null push leaves it unchanged.
     */
    protected long lastTime;
    protected GpsLocationBean currentLocation;
    protected GpsLocationBean lastLocation;

    BaseLocationProcessor(GpsQueueProcessor sink, GpsPointHandler next) {
        this.sink = sink;
        this.next = next;
    }

    @Override
    public void push(GpsLocationBean locationBean) {
        this.currentLocation = locationBean;
        if (this.currentLocation != null) {
            lastTime = this.currentLocation.getG_time();
        }
        List<GpsLocationBean> locationBeans = flush();
        if (ZebraCollectionUtil.isNotEmpty(locationBeans)) {
            // lastLocation follows the last point actually emitted, not the last one received; an
            // empty or null batch leaves it as it was.
            lastLocation = locationBeans.get(locationBeans.size() - 1);
            sink.postBatch(locationBeans, getType());
        }

        if (nextHandler() != null) {
            nextHandler().push(locationBean);
        }
    }

    @Override
    public abstract List<GpsLocationBean> flush();

    @Override
    public abstract GpsPointHandler nextHandler();

    @Override
    public abstract int getType();

}
