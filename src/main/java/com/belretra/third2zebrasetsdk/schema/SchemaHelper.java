/*
 * Entry point for schema URIs. SchemaParser turns the text into a ZebraSchema, and its path kind
 * then selects which handler method receives the JSON args.
 */
package com.belretra.third2zebrasetsdk.schema;

import com.belretra.third2zebrasetsdk.schema.handler.AbsSchemaHandler;
import com.belretra.third2zebrasetsdk.schema.path.SchemaPath;

import org.json.JSONObject;

public class SchemaHelper {

    public static ZebraSchema parser(String content) {
        return SchemaParser.parseMessage(content);
    }

    public static void parserOnAction(String content, AbsSchemaHandler handler) {
        ZebraSchema schema = SchemaParser.parseMessage(content);
        onAction(schema, handler);
    }

    /**
     * The args come from getSchemaArgs, which yields null when the "args" parameter is absent or
     * is not valid JSON, so every handler method must accept null. An unknown path calls no
     * handler.
     */
    public static void onAction(ZebraSchema schema, AbsSchemaHandler handler) {
        SchemaPath path = schema.getSchemaPath();
        JSONObject args = schema.getSchemaArgs();
        if (path.equals(SchemaPath.redirect)) {
            handler.handleRedirectArgs(args);
        } else if (path.equals(SchemaPath.webview)) {
            handler.handleWebviewArgs(args);
        } else if (path.equals(SchemaPath.share)) {
            handler.handleShareArgs(args);
        } else if (path.equals(SchemaPath.setting)) {
            handler.handleSettingArgs(args);
        } else if (path.equals(SchemaPath.unkown)) {
        }
    }
}
