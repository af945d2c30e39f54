/*
 * Empty implementation of all four callbacks, so subclasses such as DefaultSchemaHandler override
 * only the paths they handle.
 */
package com.belretra.third2zebrasetsdk.schema.handler;

import org.json.JSONObject;

public class SchemaHandler implements AbsSchemaHandler{
    @Override
    public void handleRedirectArgs(JSONObject args) {

    }

    @Override
    public void handleWebviewArgs(JSONObject args) {

    }

    @Override
    public void handleShareArgs(JSONObject args) {

    }

    @Override
    public void handleSettingArgs(JSONObject args) {

    }
}
