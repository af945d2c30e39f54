// Stand-in for the X5 web engine's value callback (vendor SDK, not rebuilt): the android.webkit one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
