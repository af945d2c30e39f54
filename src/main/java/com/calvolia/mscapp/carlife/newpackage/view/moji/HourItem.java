/*
 * Holds one hour's time, temperature and wind values plus drawing positions; res starts at -1.
 */
package com.calvolia.mscapp.carlife.newpackage.view.moji;

import android.graphics.Point;
import android.graphics.Rect;

public class HourItem {
    public String time;//时间
    public int temperature;//温度
    public int windy;//风力
    public Point tempPoint;
    public Rect windyBoxRect;
    public int res = -1;
}
