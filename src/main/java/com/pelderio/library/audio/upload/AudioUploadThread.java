/*
 * Streams encoded audio to a server through the socket held in AudioController, looping for as
 * long as AudioController.running stays true. Each connection opens the socket, sends the head
 * packet given to the constructor and expects an 8-byte reply. It then drains
 * AudioController.encodedBuffer every 35 ms and sends what it holds. Failures free the socket,
 * pause and reconnect, but a reply whose byte 7 is not 0x02 stops the whole upload.
 */
package com.pelderio.library.audio.upload;

import com.pelderio.library.config.AudioController;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.SocketManager;
import com.pelderio.library.net.VideoFileThread;
import com.nativetools.socket;

//音频上传线程
public class AudioUploadThread extends Thread {
	protected byte[] pendingData; // 待发送音频数据
	protected int packetSize = 320;
	protected byte[] headerBuffer = new byte[38]; // 数据包头
	protected byte[] magicTag = new byte[4]; // 数据包标记
	protected byte[] sendBuffer = new byte[packetSize];
	protected byte[] recvBuffer = new byte[packetSize];
	private byte[] headBuffer = new byte[8];
	private boolean firstReport = true;
	private String logTag = "AudioUpload:" + getId();
	private String host;
	private int port;
	private byte[] packet;
	private String payload = null;

	public AudioUploadThread(String serverIP, int serverPort, byte[] head, String paraCmdHead) {
		host = serverIP;
		port = serverPort;
		packet = head;
		payload = paraCmdHead;
	}

	/**
	 * Sleeps only while running is still true, so a stop request is not held up by the 800 ms
	 * pause; an interrupt is printed and the caller keeps looping.
	 */
	public void sleepBriefly() {
		if (AudioController.running) {
			try {
				Thread.sleep(800);
				Logger2.getInstance().log(logTag, "sleep time 800ms");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		for (int i = 0; i < 38; i++) {
			headerBuffer[i] = 0x00;
		}
		magicTag[0] = 0x48; // H
		magicTag[1] = 0x44; // D
		magicTag[2] = 0x54; // T
		magicTag[3] = 0x4b; // K
		while (AudioController.running) {
			AudioController.sendSocket = new socket();
			if (AudioController.sendSocket != null) {
				try {
					// A negative result from open means the connection failed; the loop retries
					// after the pause until running is cleared.
					if (AudioController.sendSocket.open(host, port, 8) < 0) {
						AudioController.getInstance().freeSendSocket();
						sleepBriefly();
						Logger2.getInstance().log(logTag, "Connect Server Failed:" + host + " Port :" + port);
						continue;
					}
					int sendh = AudioController.sendSocket.sendData(packet, packet.length);
					Logger2.getInstance().log(logTag, "send head data num:" + sendh);
					if (sendh == -1) {
						AudioController.getInstance().freeSendSocket();
						sleepBriefly();
						continue;
					} else {
						int resp = AudioController.sendSocket.receiveData(headBuffer, headBuffer.length);
						Logger2.getInstance().log(this.logTag, "recv head data num:" + resp);
						// Zero or negative means nothing was read, and any count other than 8 is a
						// short reply; both free the socket and reconnect.
						if (resp <= 0) {
							AudioController.getInstance().freeSendSocket();
							sleepBriefly();
							continue;
						} else if (resp != 8) {
							Logger2.getInstance().log(logTag, "Recv Head data -1");
							AudioController.getInstance().freeSendSocket();
							sleepBriefly();
							continue;
						} else if (headBuffer[7] != 0x02) {
							Logger2.getInstance().log(logTag, "Head[7] = " + headBuffer[7]);
							AudioController.getInstance().freeSendSocket();
							sleepBriefly();
							AudioController.running = false; // stop audio upload
							break;
						}
						// The "200#" report is sent at most once per thread; if sendBytes fails it
						// is tried again after the next handshake or data send.
						if (firstReport) {
							String cmd = "200#" + payload;
							if (SocketManager.getInstance().sendBytes(SocketManager.getInstance().buildPacket((byte) 2, cmd))) {
								firstReport = false;
							}
						}
					}
				} catch (NullPointerException e) {
					Logger2.getInstance().log(logTag, "error : " + e.toString());
					continue;
				}
				// Drops audio encoded before the handshake, so only audio captured after the
				// connection is sent.
				synchronized (AudioController.encodedBuffer) {
					AudioController.encodedBuffer.reset();
				}
				
				
				Logger2.getInstance().log(logTag, "Start Send  data");
				while (AudioController.running) {
					try {
						Thread.sleep(35);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// Copying and resetting under one lock means bytes added by any writer that
					// locks the same object land either in this batch or the next.
					synchronized (AudioController.encodedBuffer) {
						if (AudioController.encodedBuffer.size() <= 0) {
							Logger2.getInstance().log(logTag, "no data");
							continue;
						}
						pendingData = AudioController.encodedBuffer.toByteArray();
						AudioController.encodedBuffer.reset(); // clear buffer
					}
					int sendd = -1;
					try {
						// The frame is appended before the send, so it is recorded even when the
						// send then fails.
						VideoFileThread.appendFrame(pendingData, 0, pendingData.length);
						sendd = AudioController.sendSocket.sendData(pendingData, pendingData.length);
						Logger2.getInstance().log(logTag, "send data num : " + sendd);
					} catch (NullPointerException err) {
						Logger2.getInstance().log(logTag, "error : " + err.toString());
					}
					// sendd stays -1 when a NullPointerException was caught, so that case also
					// leaves the send loop and reconnects.
					if (sendd == -1) {
						AudioController.getInstance().freeSendSocket();
						sleepBriefly();
						Logger2.getInstance().log(logTag, "Send  data --Error");
						break;
					}
					if (firstReport) {
						String cmd = "200#" + payload;
						if (SocketManager.getInstance().sendBytes(SocketManager.getInstance().buildPacket((byte) 2, cmd))) {
							firstReport = false;
						}
					}
				}
			} else {
				sleepBriefly();
				Logger2.getInstance().log(logTag, "new socket Failed");
			}
		}
		Logger2.getInstance().log(logTag, "audio upload normal Finish");
		// Frees the socket once more on exit, including after the byte-7 stop.
		AudioController.getInstance().freeSendSocket();
	}
}
