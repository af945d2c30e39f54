/*
 * Callback that receives a response body as a string and may throw while handling it.
 */
package com.calvolia.mscapp.carlife.net.interfaces;

public interface DataParse {
	void onParse(String data) throws Exception;
}
