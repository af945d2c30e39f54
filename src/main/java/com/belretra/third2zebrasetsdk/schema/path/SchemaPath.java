package com.belretra.third2zebrasetsdk.schema.path;

/**
 * Paths of the zebra schema the web pages send; unkown for any other.
 */
public enum SchemaPath {
    redirect, setting, share, webview, unkown
}
