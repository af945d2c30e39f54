/*
 * Implemented by a Context that can display a title sent in a webview schema.
 */
package com.belretra.third2zebrasetsdk.schema.handler;

public interface WebViewTitleInterface {
    void setTitle(String title);
}
