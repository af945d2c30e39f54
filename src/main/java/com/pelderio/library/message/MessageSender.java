/*
 * Posts Android Messages to an optional Handler, putting an id in arg1 and a code in arg2, plus
 * what or obj in the overloads. With a null handler, as from the no-argument constructor, each
 * call does nothing.
 */
package com.pelderio.library.message;

import android.os.Handler;
import android.os.Message;

public class MessageSender {
    private Handler handler = null;

    public MessageSender() {
    }

    public MessageSender(Handler handler) {
        this.handler = handler;
    }

    public void sendMessage(int id, int arg) {
        if (handler != null) {
            Message msg = new Message();
            msg.arg1 = id;
            msg.arg2 = arg;
            handler.sendMessage(msg);
        }
    }

    public void sendMessage(int id, int arg, int what) {
        if (handler != null) {
            Message msg = new Message();
            msg.arg1 = id;
            msg.arg2 = arg;
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    /**
     * LoginHandler casts obj to String, so results meant for it must pass a String here.
     */
    public void sendMessage(int id, int arg, Object obj) {
        if (handler != null) {
            Message msg = new Message();
            msg.arg1 = id;
            msg.arg2 = arg;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}
