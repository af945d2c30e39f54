/*
 * Drives login and registration by starting network threads and reacting to their results in
 * LoginHandler, which routes each message by arg1 and passes arg2 as a result code and obj as a
 * String. login() starts a DataRequestThread, and a 200 result is parsed into ServerSettings and
 * either reports success or starts a CaseNumPoller on the URL derived from it. register() starts a
 * TypeCheckThread, waits a second, then starts a UserRegisterThread. A 102 result with code 10
 * stores server addresses and starts a UserListThread. Outcomes reach the caller only through
 * OnResponseListener, and in most branches nothing is reported when it is null.
 */
package com.pelderio.library.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;
import com.pelderio.library.net.CaseNumPoller;
import com.pelderio.library.net.DataRequestThread;
import com.pelderio.library.net.TypeCheckThread;
import com.pelderio.library.net.UserListThread;
import com.pelderio.library.net.UserRegisterThread;
import com.pelderio.video.activity.ServerSettings;
import com.pelderio.video.dock.Pelderio_Open;

import java.lang.ref.WeakReference;

//负责处理登录以及注册相关的请求流程
public class LoginManager {
    /**
     * Static handler that holds the context weakly, so a queued message does not keep it alive,
     * and reaches the owning LoginManager through outer for streamUrl and startLoginThread.
     */
    private static class LoginHandler extends Handler{
        private final WeakReference<Context> contextRef;
        private final Pelderio_Open.OnResponseListener listener;
        private final LoginManager outer;

        /**
         * Set only by login(); read later when building the case-number URL and starting the
         * user-list thread.
         */
        private String extraParams;

        private LoginHandler(Context context, Pelderio_Open.OnResponseListener listener, LoginManager outer) {
            this.contextRef = new WeakReference<>(context);
            this.listener = listener;
            this.outer = outer;
        }

        /**
         * Code 3 stops the case-number poller and reports no dispatch, 4 stores device info and
         * reports success, 5 reports no case, and any other code is ignored.
         */
        void onLoginResult(int fun, String msg) {
            switch (fun) {
                case 3:
                    if (listener != null) {
                        CaseNumPoller.running = false;
                        listener.onFail(Pelderio_Open.ERROR_CODE_NO_DISPATCH);
                    }
                    return;
                case 4:
                    if (parseDevInfo(msg.trim()) && listener != null) {
                        listener.onSuccess();
                    }
                    return;
                case 5:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_NO_CASE);
                    }
                    return;
                default:
                    return;
            }
        }

        /**
         * Splits on '*', stores field 1 as the case number and field 4 as the web device id when
         * at least five fields exist; for example "a*C01*x*y*D9" stores C01 and D9. The input
         * needs at least two fields, and the method returns true whenever it returns.
         */
        boolean parseDevInfo(String info) {
            Context ctx = contextRef.get();
            ServerSettings settings = ServerSettings.getInstance2(ctx.getApplicationContext());
            String strArray[] = info.split("\\*");
            String caseNum = strArray[1]; // 案件编号
            settings.setCaseNum(caseNum);
            if (strArray.length >= 5) {
                String id = strArray[4];
                settings.setWebDev(id);
                Logger2.getInstance().log("GetIpAndPort", "Dev ID:" + id);
            } else {
                Logger2.getInstance().log("GetIpAndPort", "para do not contain web dev");
            }
            return true;
        }

        /**
         * Reads a '#'-separated list in which only fields 0, 2, 4, 5 and 7 are stored and the rest
         * are only logged. Field 11 is split on '*', and its first part plus extraParams and phone
         * info becomes outer.streamUrl; with "U*0" and extraParams "alice" the URL starts
         * "Ualice&phoneinfo=". It returns -1 for null, empty or malformed input (fewer than 12
         * fields, a non-numeric port, no '*' in field 11); settings written before the failing
         * field stay stored.
         */
        int parseIpAndPort(String buffer) {
            String[] ips = (buffer == null) ? new String[0] : buffer.split("#");
            String resultex[];
            if ((buffer != null) && (!"".equals(buffer))) {
                Context ctx = contextRef.get();
                ServerSettings settings = ServerSettings.getInstance2(ctx.getApplicationContext());
                try {
                    //消息服务器
                    Logger2.getInstance().log("mGetIpAndPort", "消息服务器外网IP:" + ips[0]);
                    Logger2.getInstance().log("mGetIpAndPort", "消息服务器内网IP:" + ips[1]);
                    settings.setMsgIp(ips[0]);
                    //转发服务器
                    Logger2.getInstance().log("mGetIpAndPort", "#转发服务器外网IP:" + ips[2]);
                    Logger2.getInstance().log("mGetIpAndPort", "转发服务器内网IP:" + ips[3]);
                    settings.setForwardIp(ips[2]);
                    //消息端口
                    Logger2.getInstance().log("mGetIpAndPort", "消息端口:" + ips[4]);
                    settings.setMsgPort(Integer.parseInt(ips[4]));
                    //转发上传
                    Logger2.getInstance().log("mGetIpAndPort", "转发上传视频端口:" + ips[5]);
                    Logger2.getInstance().log("mGetIpAndPort", "转发上传音频端口:" + ips[6]);
                    Logger2.getInstance().log("mGetIpAndPort", "转发上传图片端口:" + ips[7]);
                    settings.setForwardVideoPort(Integer.parseInt(ips[5]));
                    settings.setForwardPhotoPort(Integer.parseInt(ips[7]));

                    //转发下载
                    Logger2.getInstance().log("mGetIpAndPort", "转发下载视频端口:" + ips[8]);
                    Logger2.getInstance().log("mGetIpAndPort", "转发下载音频端口:" + ips[9]);
                    Logger2.getInstance().log("mGetIpAndPort", "转发下载图片端口:" + ips[10]);

                    // 扩展字段:用于获取案件编号和是否注销标志
                    Logger2.getInstance().log("mGetIpAndPort", "扩展字段:" + ips[11]);
                    resultex = ips[11].split("\\*");

                    String getCaseNumUrl = resultex[0] + extraParams + "&phoneinfo=" + NetworkHelper.getInstance().getPhoneInfo(contextRef.get());
                    outer.streamUrl = getCaseNumUrl;
                    Logger2.getInstance().log("mGetIpAndPort", "案件数:" + resultex[0]);
                    Logger2.getInstance().log("mGetIpAndPort", "案件取消:" + resultex[1]);
                } catch (Exception e) {
                    Logger2.getInstance().log("mGetIpAndPort", "data error :" + e.toString());
                    return -1;
                }

                // Tests the raw buffer rather than a parsed field: a last field of "1" followed by
                // a trailing '#' gives 1, anything else 0.
                return buffer.endsWith("#1#") ? 1 : 0;
            } else {
                Logger2.getInstance().log("mParaLoginMsg", "data null");
                return -1;
            }
        }


        /**
         * Parses the server list even when no listener is set, so the settings are stored either
         * way; 0 starts case-number polling, 1 reports success and -1 a return error.
         */
        void onServerResult(int fun, String msg) {
            switch (fun) {
                case 2: {
                    int value = parseIpAndPort(msg);
                    if (listener != null) {
                        if (value == 0) {
                            // Re-arms the static flag that onLoginResult code 3 clears, before the
                            // new poller thread starts.
                            CaseNumPoller.running = true;
                            new Thread(new CaseNumPoller(outer.streamUrl, this)).start();
                        } else if (value == 1) {
                            listener.onSuccess();
                        } else {
                            listener.onFail(Pelderio_Open.ERROR_CODE_RETURN_ERROR);
                        }
                    }
                    break;
                }
                case 3:
                case 5:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_CONN_SRV_FAIL);
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_UNKNOWN_HOST);
                    }
                    break;
                case 7:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_LOGIN_FAIL);
                    }
                    break;
                default:
                    break;
            }

        }

        boolean parseUserList(String msg) {
            if (msg == null) {
                return false;
            }
            if (msg.length() < 5) {
                return false;
            }
            String data = msg.substring(3, msg.length());
            int cnum = 0;
            boolean bset = true;//获取服务器端口，仅第一次获取
            while (data.length() > 0) {
                int fcom = data.indexOf("[");
                int lcom = data.indexOf("]", fcom);
                if ((fcom == -1) || (lcom <= fcom)) {
                    break;
                }

                String ver = data.substring(fcom + 1, lcom);
                Logger2.getInstance().log("UserListThread", "C:" + ver);
                fcom = data.indexOf("[", lcom);
                lcom = data.indexOf("]", fcom);
                if ((fcom != -1) && (lcom > fcom)) {
                    cnum++;
                    Logger2.getInstance().log("Info", "comNum : " + cnum);
                    String adrr = data.substring(fcom + 1, lcom);
                    Logger2.getInstance().log("UserListThread", "I:" + adrr);
                    // The angle brackets are searched from the start of data, not after the
                    // address, so each pass takes the first two <...> fields still left in data.
                    int first = data.indexOf("<");
                    int end = data.indexOf(">");
                    int first2 = data.indexOf("<", first + 1);
                    int end2 = data.indexOf(">", end + 1);
                    if ((first == -1) || (end <= first) || (first2 == -1)
                            || (end2 <= first2)) {
                        Logger2.getInstance().log("Info", "return false  inside");
                        return false;
                    }
                    String port = data.substring(first + 1, end);
                    String port2 = data.substring(first2 + 1, end2);
                    int p = 0;
                    int p2 = 0;
                    try {
                        p = Integer.valueOf(port);
                        p2 = Integer.valueOf(port2);
                    } catch (NumberFormatException e) {
                        p = 0;
                    }
                    if (bset) {
                        ServerSettings settings = ServerSettings.getInstance2(contextRef.get().getApplicationContext());
                        settings.setLoginIp(adrr);
                        settings.setLoginPort(p);

                        settings.setWebIp(adrr);
                        settings.setWebPort(p2);

                        bset = false;
                    }
                    Logger2.getInstance().log("Info", "cNum : " + cnum);
                    if (lcom + 1 <= data.length()) {
                        // Continues after the address bracket, so the <port> fields just read stay
                        // in data for the next pass.
                        data = data.substring(lcom + 1, data.length());
                    }
                } else {
                    Logger2.getInstance().log("Info", "return false  outside");
                    return false;
                }
            }
            Logger2.getInstance().log("Info", "return true");
            return true;
        }

        /**
         * Code 10 stores the user list and then starts the user-list thread with this same
         * handler; 3 and 4 report a connection failure, 11 a login failure, and 1, 2 and other
         * codes are ignored.
         */
        void onRegisterResult(int fun, String msg) {

            switch (fun) {
                case 3:
                case 4:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_CONN_SRV_FAIL);
                    }
                    break;
                case 10:
                    if (listener != null) {
                        if (!parseUserList(msg)) {
                            listener.onFail(Pelderio_Open.ERROR_CODE_RETURN_ERROR);
                        } else {
                            outer.startLoginThread(contextRef.get(), extraParams, this);
                        }
                    }
                    break;
                case 11:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_LOGIN_FAIL);
                    }
                    break;
                case 1:
                case 2:
                default:
                    break;
            }
        }

        /**
         * Unlike onRegisterResult, a good user list here ends the flow with success rather than
         * starting another thread.
         */
        void onUserRegResult(int fun, String msg) {
            Logger2.getInstance().log("mWF_UserRegFun", "fun : " + fun + ", msg : " + msg);
            switch (fun) {
                case 10:
                    if (listener != null) {
                        if (parseUserList(msg)) {
                            listener.onSuccess();
                        } else {
                            listener.onFail(Pelderio_Open.ERROR_CODE_RETURN_ERROR);
                        }
                    }
                    break;
                case 3:
                case 4:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_CONN_SRV_FAIL);
                    }
                    break;
                case 5:
                    if (listener != null) {
                        listener.onFail(Pelderio_Open.ERROR_CODE_REGISTER_FAIL);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context ctx = contextRef.get();
            // Messages that arrive after the context is collected are dropped, since the parse
            // methods read settings through it.
            if (ctx == null) {
                return;
            }
            // Routing uses arg1 as the flow id and arg2 as the result code, matching
            // MessageSender, which puts its id in arg1; what is not read.
            int what = msg.arg1;
            switch (what) {
                case 101:
                    onUserRegResult(msg.arg2, (String) msg.obj);
                    break;
                case 102:
                    onRegisterResult(msg.arg2, (String) msg.obj);
                    break;
                case 200:
                    onServerResult(msg.arg2, (String) msg.obj);
                    break;
                case 220:
                    onLoginResult(msg.arg2, (String) msg.obj);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Written by parseIpAndPort and read right after in onServerResult, so it is shared by every
     * flow started on this manager.
     */
    private String streamUrl;

    /**
     * The static connected flag is set before the thread starts and is not cleared here, so later
     * calls return at once; for user "alice" the parameters are "alice#alice#222222#".
     */
    private void startLoginThread(Context context, String usrName, LoginHandler handler) {
        if (UserListThread.connected) {
            return;
        }

        ServerSettings settings = ServerSettings.getInstance2(context.getApplicationContext());
        String ip = settings.getLoginIp();
        int port = settings.getLoginPort();
        String paras = String.format("%s#%s#222222#", usrName, usrName);
        UserListThread.connected = true;
        UserListThread thread = new UserListThread(ip, port, handler, paras);
        new Thread(thread).start();
    }

    public void register(Context context, String userNmae, Pelderio_Open.OnResponseListener listener) {

        ServerSettings settings = ServerSettings.getInstance2(context.getApplicationContext());
        String ip = settings.getRegIpCmcc();
        String ip2 = settings.getRegIpCucc();
        int port = settings.getRegPort();
        String para = String.format("[%s][%s][%s][%s][1.0.0.1]", userNmae, userNmae, userNmae, userNmae);
        // Passing a null handler means this check's results are not delivered to LoginManager.
        TypeCheckThread typeCheck = new TypeCheckThread(null, ip, port, ip2, port, (byte) 4, para, "auth.host.example");
        new Thread(typeCheck).start();

        try {
            // Blocks the calling thread for one second before registering; an interrupt only ends
            // the wait early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        LoginHandler handler = new LoginHandler(context, listener, this);
        para = String.format("[%s][%s][%s][%s][1.0.0.1][%s][1234]", userNmae, userNmae, userNmae, userNmae, userNmae);
        UserRegisterThread thread = new UserRegisterThread(handler, ip, port, ip2, port, (byte) 2, para, "auth.host.example");
        new Thread(thread).start();
    }

    public void login(Context context, String userName, Pelderio_Open.OnResponseListener listener) {
        ServerSettings settings = ServerSettings.getInstance2(context.getApplicationContext());
        String sIp = settings.getRegIpCmcc();
        String sIp2 = settings.getRegIpCucc();
        int sPort = settings.getRegPort();

        String sPara = String.format("[%s][%s][%s][%s][1.0.0.1]", userName, userName, userName, userName);
        LoginHandler handler = new LoginHandler(context, listener, this);
        // Set before the thread starts so the handler already has it when the 200 result arrives
        // and the case-number URL is built.
        handler.extraParams = userName;
        DataRequestThread thread = new DataRequestThread(
                handler,
                sIp,
                sPort,
                sIp2,
                sPort,
                (byte) 1, sPara,
                "auth.host.example");
        new Thread(thread).start();
    }
}
