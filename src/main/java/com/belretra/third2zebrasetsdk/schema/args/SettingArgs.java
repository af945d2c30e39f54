/*
 * Empty argument type for setting schemas; it declares no fields or readers.
 */
package com.belretra.third2zebrasetsdk.schema.args;

import android.support.annotation.Keep;

@Keep
public class SettingArgs extends SchemaArgs {

}
