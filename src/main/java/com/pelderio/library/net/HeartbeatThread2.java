/*
 * Polls the uploader's current socket every half second for 8-byte server replies, and each reply
 * clears the uploader's sent-byte counter. A reply whose byte 7 is 6 is followed by a
 * length-prefixed timestamp body, from which a rate against the previous timestamp is posted
 * through the callback. The static running flag is set and cleared by
 * VideoUploadThread.startBeatThread and stopBeatThread and is the only way the loop ends. Read and
 * parse errors are logged and the loop tries again.
 */
package com.pelderio.library.net;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 视频上传心跳线程
 */
public class HeartbeatThread2  extends Thread {

	public VideoUploadThread uploader = null ;						/* 视频上传线程 */
	public byte[] beatBuffer = new byte[8]; 						/* 心跳数据缓存 */


	/**
	 * Static, so one flag covers every instance; if it is false when run starts, the loop body
	 * never executes.
	 */
	public static  boolean running = false;							/* 运行状态 */
	private long lastBeatTime = 0;									/* 最后一次心跳时间 */
	private float speed = 0;											/* 视频传输速度 */

	private   MessageSender callback = null;						/* 回调函数 */


	/**
	 * <心跳线程>
	 *
	 * @param _uploader
	 * @param _callback
	 */
	public HeartbeatThread2(VideoUploadThread _uploader, MessageSender _callback) {
		super();
		uploader = _uploader;
		callback = _callback;
	}


	@Override
	public void run() {
		Logger2.getInstance().log("HK_UploadVideoBeatThread" ,"start");

		if (uploader == null)
		{
			Logger2.getInstance().log("HK_UploadVideoBeatThread", "finish return");
			running = false;
			return;	/* 为空则退出 */
		}

		while (running)
		{
			/*延时*/
			for (int i = 0; running && i < 5; ++i)
			{
				try {
					// Five 100 ms naps make the half-second interval, and a cleared running flag
					// ends the wait early.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}


			try {
				// Fetched on every pass because the uploader replaces the socket on each
				// reconnect; while it is null the next line throws, and the catch below logs it.
				Socket socket = uploader.getSocket();

				DataInputStream inputStream = new DataInputStream(socket.getInputStream());

				int readLength = 0;
				readLength = inputStream.read(beatBuffer);

				if (readLength>0)
				{
					uploader.resetVideoSize();

					// Bytes 1-4 are ASCII digits giving the body length plus 3, so "0016" means a
					// 13-byte body.
					if ((beatBuffer [7] & 0xFF) == 6)
					{

						String beatString1 = new String(beatBuffer, 1, 4);	/* 长度长度 */
						Logger2.getInstance().log("HK_UploadVideoBeatThread", "data len : " + beatString1);


						int beatDataLen = Integer.valueOf(beatString1) - 3;
						int offset = 0;

						byte [] data = new byte[beatDataLen];

						while ((offset < beatDataLen) && (running))
						{
							readLength = inputStream.read(data, offset, (beatDataLen - offset));

							if (readLength == -1)
							{
								break;
							}

							offset +=readLength;
						}

						if (readLength != -1)
						{
							String beatString = new String(data, 0, beatDataLen);
							Logger2.getInstance().log("HK_UploadVideoBeatThread", "beat time : " + beatString);

							long temp = Long.valueOf(beatString);		/* 当前时间 */

							// Rate is 20000 divided by the gap between consecutive timestamps:
							// 12000 then 16000 gives 5.0. The first beat only seeds lastBeatTime.
							if (lastBeatTime != 0)
								speed = (float)20000 / (temp - lastBeatTime);

							lastBeatTime = temp;	/* 更新时间 */

							Logger2.getInstance().log("HK_UploadVideoBeatThread", "speed : " + speed);

							callback.sendMessage(317, 103, Float.valueOf(speed));	/* 发送数据 */

						}

					}



				}

			} catch (IOException e1) {
				Logger2.getInstance().log("HK_UploadVideoBeatThread", "error:"+e1.toString());
			}
			catch (NullPointerException ex3)
			{
				Logger2.getInstance().log("HK_UploadVideoBeatThread", "error:"+ex3.toString());
			}catch (Exception e3) {

				Logger2.getInstance().log("HK_UploadVideoBeatThread", "error:"+e3.toString());
			}




		}

		Logger2.getInstance().log("HK_UploadVideoBeatThread", "finish");
		running = false;
	}

}
