package com.belretra.io.model;

import java.util.Map;

/**
 * One SDK request: a tag for logs, the path below the host, and form parameters or raw bytes.
 */
public class ZebraHttpRequest {
    private String tag;
    private String path;
    private Map<String, String> params;
    private byte[] bytes;

    public ZebraHttpRequest(String tag, String path) {
        this.tag = tag;
        this.path = path;
    }

    public ZebraHttpRequest(String tag, String path, Map<String, String> params) {
        this(tag, path);
        this.params = params;
    }

    public ZebraHttpRequest(String tag, String path, byte[] bytes) {
        this(tag, path);
        this.bytes = bytes;
    }

    public String getTag() {
        return tag;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
