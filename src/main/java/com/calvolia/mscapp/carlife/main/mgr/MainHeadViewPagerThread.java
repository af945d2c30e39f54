/*
 * A background thread that drives an auto-scrolling pager. Every 3 seconds it sends handler a
 * Macro.VIEWPAGER_SCROLL message whose arg1 is the next page index, cycling through the size of
 * lists, until the thread is interrupted.
 */
package com.calvolia.mscapp.carlife.main.mgr;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.calvolia.mscapp.carlife.baseutil.Macro;

import java.util.List;

public class MainHeadViewPagerThread extends Thread{
	private Handler handler;
	private List<FrameLayout> lists;
	private int num=0;
	private boolean running=true;
	public MainHeadViewPagerThread(Handler handler,List<FrameLayout> views){
		this.handler=handler;
		this.lists=views;
	}
	

	@Override
	public void run() {
		super.run();
		while(running){
			Message message=new Message();
			// With 3 views the indexes sent are 0, 1, 2, 0, 1, and so on; setNum lets the UI
			// restart the cycle from a page the user swiped to.
			if(num==lists.size()){
				num=0;
			}
			message.arg1=num;
			message.what=Macro.VIEWPAGER_SCROLL;
			handler.sendMessage(message);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				// Restoring the interrupt flag keeps the interrupt visible to the caller; num is
				// still incremented once before the loop exits.
				running=false;
				Thread.currentThread().interrupt();
			}
			num++;
		}
	}


	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
