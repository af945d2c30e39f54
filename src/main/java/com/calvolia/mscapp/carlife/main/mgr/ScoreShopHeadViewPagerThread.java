/*
 * A background thread that rotates score-shop banner images. It sends handler a
 * Macro.VIEWPAGER_SCROLL message with the current index in arg1, then sleeps, wrapping the index
 * back to 0 once it reaches the size of lists, so 2 images give 0, 1, 0, 1.
 */
package com.calvolia.mscapp.carlife.main.mgr;

import android.os.Handler;
import android.os.Message;

import com.calvolia.mscapp.carlife.basebean.PagerImage;
import com.calvolia.mscapp.carlife.baseutil.Macro;

import java.util.List;

/**
 * Sends what=1020 with an image index in arg1 every 3 seconds while running is true. An interrupt
 * is logged and ends the loop.
 */
public class ScoreShopHeadViewPagerThread extends Thread{
    private Handler handler;
    private List<PagerImage> lists;

    /**
     * Lets the UI move the cycle to a page chosen by hand; the next message sent carries this
     * index.
     */
    public void setNum(int num) {
        this.num = num;
    }

    private int num=0;
    private boolean running=true;
    public ScoreShopHeadViewPagerThread(Handler handler,List<PagerImage> image){
        this.handler=handler;
        this.lists=image;
    }
    @Override
    public void run() {
        super.run();
        while(running){
            Message message=new Message();
            // The check uses equality, so an index set beyond the list size through setNum is
            // never wrapped.
            if(num==lists.size()){
                num=0;
            }
            message.arg1=num;
            message.what=Macro.VIEWPAGER_SCROLL;
            handler.sendMessage(message);
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                running=false;
                // Breaking out skips num++, so after an interrupt getNum still returns the index
                // that was sent last.
                break;
            }
            num++;
        }
    }

    public int getNum(){
        return num ;
    }

}
