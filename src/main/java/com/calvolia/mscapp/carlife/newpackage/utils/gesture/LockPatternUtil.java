package com.calvolia.mscapp.carlife.newpackage.utils.gesture;

import com.calvolia.mscapp.carlife.newpackage.view.gesture.LockPatternView;

import java.util.List;

/**
 * 手势图案与字符串互转，图案按点序号 (0-8) 依次拼成字符串
 */
public class LockPatternUtil {

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            sb.append(cell.getIndex());
        }
        return sb.toString();
    }
}
