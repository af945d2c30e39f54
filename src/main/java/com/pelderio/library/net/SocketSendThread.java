/*
 * Writes one request byte array to an existing socket, either on its own thread through run or
 * directly through sendRequest. sendRequest returns false when the socket is null or the write
 * throws.
 */
package com.pelderio.library.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SocketSendThread extends Thread {
    private Socket socket;
    private byte[] requestData;

    public SocketSendThread(Socket conn, byte[] request) {

        socket = conn;
        requestData = request;


    }


    public boolean sendRequest() {
        if (socket!= null)
        {
            try {
                DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());

                outputStream.write(requestData);
                outputStream.flush();

                return true;
            }catch(IOException ex)
            {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void run() {
        sendRequest();
    }
}
