/*
 * Records video to a file. Producers on other threads push bytes through the static appendPending
 * and appendFrame, which buffer only while the static recording flag is true, and run drains both
 * buffers to the file every 100 ms, pending bytes before frame bytes. The file starts with a
 * 9-byte zeroed header, then "Stime" and a start stamp. When recording goes false, "Etime" and an
 * end stamp are written over the start of the file. Status goes out with what 256: arg 1 at start,
 * 3 then 2 on an I/O failure, and 2 on exit.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 视频存储线程
 */
public class VideoFileThread extends Thread {
	/**
	 * Guards pendingBuffer; frameLock guards frameBuffer.
	 */
	public static final Object dataLock = new Object();
	public static final Object frameLock = new Object();
	/**
	 * Must be set true by the caller before start; otherwise the loop is skipped and only the two
	 * stamps are written.
	 */
	public static boolean recording = false;

	private String filePath = null;
	private FileOutputStream fileStream = null;

    private byte[] fileHeader = new byte[9];
	/**
	 * Static, so every instance and every producer share one pair of buffers.
	 */
	private static ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream();
	private static ByteArrayOutputStream pendingBuffer = new ByteArrayOutputStream();

	private byte[] pendingBytes = null;
	private byte[] frameBytes = null;

	private MessageSender callback;
	private int callbackCode = 256;

	public static void appendFrame(byte[] data, int offset, int len) {
		if (!recording)
			return;

		synchronized(frameLock) {
			frameBuffer.write(data, offset, len);
		}
	}

	public static void appendPending(byte[] data, int offset, int len) {
		if (!recording)
			return;

		synchronized(dataLock) {
			pendingBuffer.write(data, offset, len);
		}
	}

	/**
	 * Called at run start, so bytes queued before the file was opened are discarded.
	 */
	public void clearBuffers() {
		synchronized(dataLock) {
			pendingBuffer.reset();
		}

		synchronized (frameLock) {
			frameBuffer.reset();
		}
	}

	public VideoFileThread(String path, Handler handler) {
		filePath = path;
		callback = new MessageSender(handler);
	}

	@Override
	public void run() {
		callback.sendMessage(callbackCode, 1);



		try {
			clearBuffers();

			fileStream = new FileOutputStream(filePath);

			fileStream.write(fileHeader);

			fileStream.write("Stime".getBytes("GB2312"));
			// The cast keeps only the low 32 bits of the millisecond clock.
			fileStream.write(NetworkHelper.getInstance().intToBytes((int)(System.currentTimeMillis())));


			while (recording) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				try {
					pendingBytes = null;
					frameBytes = null;

					// Each buffer is copied and reset under its own lock, and the file is written
					// after the lock is released, so producers never wait on disk I/O.
					synchronized(dataLock) {
						if (pendingBuffer.size() > 0) {
							pendingBytes = pendingBuffer.toByteArray();

						}
						pendingBuffer.reset();
					}

					synchronized(frameLock) {
						if (frameBuffer.size() > 0) {
							frameBytes = frameBuffer.toByteArray();
						}
						frameBuffer.reset();
					}

					if (pendingBytes != null)
						fileStream.write(pendingBytes, 0 ,pendingBytes.length);

					if (frameBytes != null)
						fileStream.write(frameBytes, 0, frameBytes.length);

					Logger2.getInstance().log("mStoreFileThread", 	 "run" );

					fileStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
					callback.sendMessage(callbackCode, 3);
					callback.sendMessage(callbackCode, 2);
					recording = false;
					break;
				}
			}

			try {
				// A second handle rewrites the file start while fileStream is still open; seek(0)
				// places "Etime" over the zeroed header.
				RandomAccessFile raf = new RandomAccessFile(filePath,"rw");
				raf.seek(0);
				raf.write("Etime".getBytes("GB2312"));
				raf.write(NetworkHelper.getInstance().intToBytes((int)(System.currentTimeMillis())));
				raf.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				recording = false;
				callback.sendMessage(callbackCode, 3);
				callback.sendMessage(callbackCode, 2);
			} catch (IOException e1) {
				e1.printStackTrace();
				recording = false;
				callback.sendMessage(callbackCode, 3);
				callback.sendMessage(callbackCode, 2);
			}

			try {
				fileStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			recording = false;
			callback.sendMessage(callbackCode, 3);
			callback.sendMessage(callbackCode, 2);

		} catch (IOException e1) {
			e1.printStackTrace();
			recording = false;
			callback.sendMessage(callbackCode, 3);
			callback.sendMessage(callbackCode, 2);

		}


		recording = false;
		callback.sendMessage(callbackCode, 2);
	}
}
