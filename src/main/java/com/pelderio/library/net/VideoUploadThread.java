/*
 * Streams video to a server over TCP and reconnects on failure. configure sets the target and
 * request packet, callers queue bytes with addVideoData, and run connects, sends the request,
 * waits for an 8-byte reply header that starts with 0x40 and has status 2, then drains the queue
 * to the socket every 80 ms. A HeartbeatThread2 started by run reads server beats on the same
 * socket and calls resetVideoSize, so videoSize counts bytes sent since the last beat. Results go
 * out under id 317 and back-pressure notices under 226 (3 blocked, 4 resumed). The loop ends only
 * when isRunning is cleared, by closeSocket or a rejected header.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;
import com.pelderio.library.device.ProtocolEncoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 视频发送上传线程
 */
public class VideoUploadThread  extends Thread {
	/**
	 * Static and shared by all instances; resetVideoSize, shutdownSocket and each new connection
	 * set it to 0.
	 */
	public static  int videoSize = 0;
	/**
	 * True while a 226/3 blocked notice is outstanding, so blocked and resumed notices alternate
	 * instead of repeating.
	 */
	public static  boolean reported = false;
	public static int dropNum = 0;

	private  final int MsgID = 317;		/* 消息ID */

	private  String serverIP;									/* 目标服务器IP */
	private  int serverPort;									/* 目标服务器端口 */
	private  String logTag = getClass().getSimpleName()+":"+getId() ;				/* 日志跟踪标签 */
	/**
	 * Bytes waiting to be sent, guarded by bufferLock.
	 */
	public   ByteArrayOutputStream videoBuffer = new ByteArrayOutputStream();		/* 视频输出缓存 */
	public   Object bufferLock = new Object();					/* 线程操作互斥量 */
	private Socket socket = null;								/* TCP链路对象 */
	private DataOutputStream outputStream = null;				/* 输出流 */
	protected DataInputStream inputStream = null;				/* 输入流 */
	private byte[] frameData = null;								/* 帧队列 */
    private byte[] headBuffer = new byte[8];						/* 应答头缓存 */
    private byte[] requestBytes;									/* 视频链路请求包 */
	/**
	 * 80*1024 = 81920 bytes may be sent between beats before addVideoData refuses data.
	 */
	public int maxVideoSize = 80*1024;   							  /* 最大上传视频 */
	private   MessageSender callback = null;						/* Callback function of this thread */

	private  boolean isRunning = false;								/* 运行状态 */
	/**
	 * False from the start of run until its last step.
	 */
	private  boolean isFinished = true;								/* 终止状态 */

	public  void resetVideoSize()
	{
		Logger2.getInstance().log("mDeleteCount", 	 "Delete size:"+videoSize );
		videoSize = 0;
	}

	/**
	 * <上传线程>
	 *
	 */
	public VideoUploadThread()
	{
		super();

		callback = new MessageSender(null);
	}

	/**
	 * <设置上传线程的连接参数>
	 *
	 * @param ip : IP
	 * @param port : 端口
	 * @param send : 连接数据
	 * @param backHandler : 回执函数句柄
	 */
	public void configure(String ip, int port, byte []send, Handler backHandler)
	{
		serverIP = ip ;
		serverPort = port;
		requestBytes = send;

		callback = new MessageSender(backHandler);
	}

	/**
	 * <添加上传视频数据 >
	 *
	 * @param data : 视频数据
	 * @return true:已添加 false:丢弃
	 */
	public boolean addVideoData(byte[] data)
	{
		
		// First limit: bytes sent since the last beat. A videoSize of 90000 exceeds 81920, so the
		// chunk is refused and 226/3 is posted once.
		if(videoSize>maxVideoSize)	/* 已使用队列长度超过上限 */
		{
			Logger2.getInstance().log(logTag, "VideoSize:"+videoSize );

			if (reported == false)
			{
				callback.sendMessage(226, 3);	/* Send Message */
				reported = true;
			}
			
			return false;
		}
		else
		{
			// Back under the sent-bytes limit, so an earlier blocked notice is withdrawn with
			// 226/4.
			if (reported)
			{
				callback.sendMessage(226, 4);	/* 解除视频阻塞 */
				reported = false;
			}
		}
		

		if (data == null)
		{
			return false;
		}

		synchronized (bufferLock)	/* 同步锁 */
		{
			// Second limit: queued bytes. A chunk is taken whole while the queue is below 10000
			// bytes, so the queue can pass that by up to one chunk.
			if (videoBuffer.size() < (10*1000))
			{
				if (reported)
				{
					callback.sendMessage(226, 4);	/* 解除视频阻塞 */
					reported = false;
				}

				try {
					Logger2.getInstance().log(logTag, "add video data");
					videoBuffer.write(data);
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
			else {

				dropNum ++;
				
				if (dropNum>=3){
					dropNum=0;
					
				}

				if (reported == false)
				{
					callback.sendMessage(226, 3);	/* 视频处理阻塞  */
					reported = true;
				}
				return false;
			}
		}
	}

	/**
	 * <返回链路对象>
	 *
	 * @return socket对象
	 */
    public Socket getSocket()
    {
    	return socket;
    }

	/**
	 * <开启监听线程>
	 *
	 */
    public void startBeatThread()
    {
    	// Skips starting when the static flag shows a beat loop is already active.
    	if (HeartbeatThread2.running == true)
    	{
    		return;
    	}

    	HeartbeatThread2.running = true;
    	// HeartbeatThread2 is used as a Runnable inside a new Thread and receives this uploader's
    	// current callback.
    	new Thread(new HeartbeatThread2(this, callback)).start();
    }

	/**
	 * <结束监听线程>
	 *
	 */
    public void stopBeatThread()
    {
    	HeartbeatThread2.running = false;	/* 更改标记 */
    }

	/**
	 * <停止当前线程>
	 *
	 */
    public void closeSocket()
    {
        // Clearing isRunning ends run's loops; closing the socket also makes a read blocked on it
        // fail with an IOException.
        isRunning = false;
        if(socket != null){
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            socket = null;
        }
    }

	/**
	 * <关闭socket>
	 *
	 */
    public void shutdownSocket()
    {
        // Unlike closeSocket, this leaves isRunning set, so run sees its reads and writes fail and
        // reconnects.
        videoSize = 0;
        if (socket != null)
        {
    		try
            {
                socket.shutdownInput();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }

    		try
            {
                socket.shutdownOutput();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }

    		try {
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
            socket = null;
        }

    }

	/**
	 * <是否完成终止>
	 *
	 * @return true=处于完成状态
	 */
    public boolean isFinished()
    {
    	return isFinished;
    }

	/**
	 * <返回当前线程执行状态>
	 *
	 * @return
	 */
    public boolean isRunning()
    {
    	return isRunning;
    }

	/**
	 * <线程执行体>
	 *
	 */
	@Override
	public  void  run()	{
		isRunning = true;
		isFinished = false;

		// Started before the first connect; until a socket exists, the beat loop's reads fail and
		// are logged.
		startBeatThread();	/* 开启心跳监听线程 */

		int headTotalRead = 0;
		int headerRead = -1;

		while (isRunning)
		{
			/* 1.联网 */
			Logger2.getInstance().log(logTag, "start Connet ip:" + serverIP + "-"+serverPort);
			// Null on failure; the else branch waits 200 ms and retries for as long as isRunning
			// holds.
			socket = NetworkHelper.getInstance().connectSocket(serverIP, serverPort, 10000, 8000);

			if(socket != null)	/* 成功联网 */
			{
				Logger2.getInstance().log(logTag, "socket info : "+socket.toString());

				// Data queued while disconnected is dropped, so a new stream starts with fresh
				// data.
				synchronized (bufferLock)
				{
					videoBuffer.reset();
				}


				/* 与服务器建立通道并请求上传视频 */
				try
				{
					Logger2.getInstance().log(logTag, "send data : " + NetworkHelper.getInstance().bytesToString(requestBytes));
					// A server silent for 25 s makes the pending read throw; this also applies to
					// the beat thread's reads on this socket.
					socket.setSoTimeout(25000);
					outputStream = new DataOutputStream(socket.getOutputStream());
                    inputStream = new DataInputStream(socket.getInputStream());

                    outputStream.write(requestBytes);
					outputStream.flush();

				}
				catch (IOException e1)
				{
					e1.printStackTrace();

					/* 延时200ms */
                    try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					Logger2.getInstance().log(logTag, "send data failed :" + e1.toString());
					continue;
				}

                videoSize = 0;	/* 清空本次传送数据 */

				/* 接收服务器返回的头 */
				headTotalRead = 0;
                while(isRunning)
                {
                    try {
						// Loops because read may return fewer than the 8 bytes asked; -1 or an
						// exception leaves headTotalRead short.
						headerRead = inputStream.read(headBuffer, headTotalRead, headBuffer.length-headTotalRead);
					} catch (IOException e1) {
						e1.printStackTrace();
						headerRead=-1;	/* 标记读异常 */
						Logger2.getInstance().log(logTag, "Rec Head data error : "+ headerRead);
					}

                    if (headerRead==-1)
                        break;

                    headTotalRead += headerRead;

					if (headTotalRead >= headBuffer.length)
                        break;
                }



				// A short header, or one not starting with 0x40, closes this connection, and the
				// outer loop reconnects.
				if ((headTotalRead == headBuffer.length)
					&& (headBuffer[0]==0x40)	/*  0x40 标准VIDEO_ACK  */)
				{
		   			// Any status other than 2 is forwarded as arg1 under 317 and stops uploading
		   			// for good; 2 is acknowledged with 100.
		   			if(ProtocolEncoder.getInstance().getStatusByte(headBuffer) != 2) /** 校验头 */
		   			{
		   				/* 服务器要结束当前上传 */
		   				Logger2.getInstance().log(logTag, "Head State :" +headBuffer [7]);

						callback.sendMessage(MsgID, ProtocolEncoder.getInstance().getStatusByte(headBuffer));	/* 发送错误消息 */

						isRunning = false;
						break;
		   			}

					Logger2.getInstance().log(logTag, "start send video data");
					/** 头校验成功 */

					callback.sendMessage(MsgID, 100);	/* 头校验成功通知 */



					/* 发送视频数据 */
					while(isRunning)
					{
						/* 延时80ms */
						try {
							Thread.sleep(80);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						synchronized (bufferLock)
						{
							// An empty queue skips to the next 80 ms wait; the lock is released as
							// the block exits.
							if (videoBuffer.size() > 0)
							{
								/* 生成帧数据 */
								frameData = videoBuffer.toByteArray();
								videoBuffer.reset();
							}
							else {
								continue;
							}
						}


						try
						{
			                 Logger2.getInstance().log(logTag, "start send video data");

							// Each chunk is also offered to the recording buffer, which ignores it
							// unless VideoFileThread.recording is true.
							VideoFileThread.appendPending(frameData, 0, frameData.length);

							outputStream.write(frameData, 0, frameData.length);
                            outputStream.flush();
							// Counted only after a successful write; the beat thread resets it on
							// each server reply.
							videoSize += frameData.length;			    /* 添加本次传送的帧数据长度 */

			                 Logger2.getInstance().log(logTag, "send video data Len: "+frameData.length);
						}
		    			catch (IOException e)
		    			{
		    				e.printStackTrace();
		    				Logger2.getInstance().log(logTag, "Send video data error");
		                	break;
		    			}
		    		}


					// 101 marks the end of this stream; the queue is emptied and the socket closed
					// before the outer loop reconnects.
					callback.sendMessage(MsgID, 101);

					/* flush the buffer */
					synchronized (bufferLock)
					{
						videoBuffer.reset();
					}

					NetworkHelper.getInstance().closeSocket(socket);
				}
				else /** 超时（返回的头非标准ACK） */
				{
					Logger2.getInstance().log(logTag, "Rec Head data Break: error ID -1"
							+
							"   Head Type :" + headBuffer [0] );

					NetworkHelper.getInstance().closeSocket(socket);
				}
			}
			else
			{
				/* 延时200ms */
                try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Logger2.getInstance().log(logTag, "Connet ip:" + serverIP + "-"+serverPort + " failed");		/* 连接失败 */
			}

		}

		NetworkHelper.getInstance().closeSocket(socket);

		stopBeatThread();	/* 结束心跳监听线程 */

		callback.sendMessage(MsgID, 101);	/* Send Message */

		// Set last, after the beat loop is told to stop and 101 is posted, so a caller polling
		// isFinished sees every shutdown step done.
		isFinished = true; 	/* 标记结束 */


		Logger2.getInstance().log(logTag, "finish");
	}

}
