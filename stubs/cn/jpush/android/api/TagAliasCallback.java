// Stand-in for the JPush SDK's alias/tags result callback (vendor SDK, not rebuilt).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
