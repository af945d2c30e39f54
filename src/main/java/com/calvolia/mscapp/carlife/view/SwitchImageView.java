/*
 * Image view holding two independent on/off flags, each shown by swapping between the same two
 * drawables, so whichever setter ran last decides the image. The constructors set no image, so the
 * initial flag values show on screen only after a setter or toggle call.
 */
package com.calvolia.mscapp.carlife.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.calvolia.mscapp.carlife.R;

/**
 * 开关view
 */

public class SwitchImageView extends AppCompatImageView{

    private boolean switchStatus=true;

    private boolean switchStatus1=false;

    public SwitchImageView(Context context) {
        super(context);
    }
    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    public boolean getSwitchStatus1() {
        return switchStatus1;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
        if (switchStatus) {
            this.setImageResource(R.drawable.my_bank_add_3);
        }else{
            this.setImageResource(R.drawable.my_bank_add_4);
        }

    }

    /**
     * Mapping is the reverse of setSwitchStatus: true shows my_bank_add_4, false shows
     * my_bank_add_3.
     */
    public void setSwitchStatus1(boolean switchStatus1) {
        this.switchStatus1 = switchStatus1;
        if (switchStatus1) {
            this.setImageResource(R.drawable.my_bank_add_4);
        }else{
            this.setImageResource(R.drawable.my_bank_add_3);
        }
    }

    /**
     * Goes through the setter so the image flips along with the flag; e.g. true becomes false and
     * shows my_bank_add_4.
     */
    public void changeSwitchStatus(){
        setSwitchStatus(!this.switchStatus);
    }

    public void changeSwitchStatus1(){
        setSwitchStatus1(!this.switchStatus1);
    }


}
