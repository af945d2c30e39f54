/*
 * No-op base handler: redirect and uploadData both return null, so subclasses override only the
 * actions they need.
 */
package com.belretra.third2zebrasetsdk.jsinteract.handler;

import com.belretra.third2zebrasetsdk.jsinteract.ZebraAction;

public class ActionHandler implements AbsActionHandler{

    @Override
    public String redirect(ZebraAction action) {
        return null;
    }

    public String uploadData(ZebraAction action){
        return null;
    }
}
