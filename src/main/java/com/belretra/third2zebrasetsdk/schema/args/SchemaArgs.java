/*
 * Empty common base type for the per-path argument helper classes.
 */
package com.belretra.third2zebrasetsdk.schema.args;

import android.support.annotation.Keep;

@Keep
public class SchemaArgs {

}
