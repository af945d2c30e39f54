/*
 * Listener told the URL or action name and a payload at the start, finish, error or success of a
 * request.
 */
package com.calvolia.mscapp.carlife.net.interfaces;

public interface HttpActionHandle {
	void handleActionStart(String url, Object obj);
	void handleActionFinish(String url, Object obj);
	void handleActionError(String url, Object obj);
	void handleActionSuccess(String url, Object obj);
}
