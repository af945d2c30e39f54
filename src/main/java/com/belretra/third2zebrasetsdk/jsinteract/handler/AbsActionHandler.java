/*
 * Contract for handling a redirect action. Extending JSAction also puts the action-name constants
 * in scope for implementers.
 */
package com.belretra.third2zebrasetsdk.jsinteract.handler;

import com.belretra.third2zebrasetsdk.jsinteract.ZebraAction;
import com.belretra.third2zebrasetsdk.jsinteract.entity.JSAction;

public interface AbsActionHandler extends JSAction{

    public String redirect(ZebraAction action);
}
