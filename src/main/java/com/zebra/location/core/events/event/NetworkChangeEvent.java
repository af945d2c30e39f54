/*
 * Classifies a change between two NetworkUtil network types into a NetChangeType and carries the
 * new type. Instances come only from create; toString prints the category text for logging.
 */
package com.zebra.location.core.events.event;

import com.zebra.location.commons.utils.NetworkUtil;

/**
 * 预设几个常见的网络变化
 *
 */
public class NetworkChangeEvent extends ZLSEvent {

    private static final long serialVersionUID = 2618996057796714398l;

    private NetChangeType type;

    private NetworkUtil.NetworkType netState;

    private NetworkChangeEvent(NetChangeType type, NetworkUtil.NetworkType netState) {
        this.type = type;
        this.netState = netState;
    }

    /**
     * Returns null if either side is null. Examples: NET_WIFI to a cellular type gives
     * WIFI_CELLUAR, NET_NO to NET_WIFI gives NO_WIFI, and NET_WIFI to NET_NO matches no branch and
     * gives OTHER.
     */
    public static NetworkChangeEvent create(NetworkUtil.NetworkType oldStatus, NetworkUtil.NetworkType newStatus) {
        if (oldStatus == null || newStatus == null) {
            return null;
        }

        if (oldStatus == NetworkUtil.NetworkType.NET_WIFI && NetworkUtil.isCellular(newStatus)) {
            return new NetworkChangeEvent(NetChangeType.WIFI_CELLUAR, newStatus);
        }

        // From NET_NO to a type that is neither cellular nor NET_WIFI, such as NET_NO again, this
        // falls through to OTHER.
        if (oldStatus == NetworkUtil.NetworkType.NET_NO) {
            if (NetworkUtil.isCellular(newStatus)) {
                return new NetworkChangeEvent(NetChangeType.NO_CELLUAR, newStatus);
            } else if (NetworkUtil.NetworkType.NET_WIFI == newStatus) {
                return new NetworkChangeEvent(NetChangeType.NO_WIFI, newStatus);
            }
        }

        if (NetworkUtil.isCellular(oldStatus) && NetworkUtil.NetworkType.NET_WIFI == newStatus) {
            return new NetworkChangeEvent(NetChangeType.CELLUAR_WIFI, newStatus);
        }

        return new NetworkChangeEvent(NetChangeType.OTHER, newStatus);
    }

    public NetChangeType getType() {
        return type;
    }

    public NetworkUtil.NetworkType getNetState() {
        return netState;
    }

    @Override
    public String toString() {
        // Prints, for example, "NetworkChangeEvent type : no->wifi".
        return "NetworkChangeEvent type : " + (type == null ? "null" : type.getDesc());
    }

    public static enum NetChangeType {
        WIFI_CELLUAR("wifi->celluar"),
        CELLUAR_WIFI("celluar->wifi"),
        NO_CELLUAR("no->celluar"),
        NO_WIFI("no->wifi"),
        OTHER("other");

        private String desc;
        private NetChangeType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }
}
