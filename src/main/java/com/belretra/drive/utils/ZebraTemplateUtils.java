/*
 * Replaces each ${name} placeholder with the value paras holds for that name. It scans left to
 * right and copies the text outside placeholders unchanged.
 */
package com.belretra.drive.utils;

import java.util.Map;

/**
 * ${x} => paras.get(x)
 */
public final class ZebraTemplateUtils {
    public static final String TEMPLATE_REPLACE_PREFIX = "${";
    public static final String TEMPLATE_REPLACE_ENDFIX = "}";

    public static String replace(String template, Map<String,String> paras){
        if(ZebraStringUtil.isBlank(template)){
            return template;
        }

        int startIndex = template.indexOf(TEMPLATE_REPLACE_PREFIX);
        // The search for "}" starts at the "${", so it finds the first closing brace after the
        // placeholder opens.
        int endIndex = template.indexOf(TEMPLATE_REPLACE_ENDFIX,startIndex);

        // A template without a complete placeholder is returned as the same object.
        if(startIndex == -1 || endIndex == -1){
            return template;
        }

        StringBuilder sb = new StringBuilder();
        for(int index = 0;index < template.length();index ++){
            if(index == startIndex && startIndex != -1){
                //开始替换
                String val = template.substring(startIndex+TEMPLATE_REPLACE_PREFIX.length(),endIndex);
                String rel = paras.get(val);
                if(rel == null){
                    // An unknown name is rejected with an exception rather than left in the text.
                    throw new IllegalArgumentException("paras don't contains ${para},key="+val);
                }

                sb.append(rel);
                // Jumping to the "}" makes the loop's increment continue just past it. For
                // "a${x}b" with x=1, the "${" at index 1 appends "1", the scan resumes at 5 and
                // appends "b", giving "a1b".
                index = endIndex;
                startIndex = template.indexOf(TEMPLATE_REPLACE_PREFIX,endIndex);
                endIndex = template.indexOf(TEMPLATE_REPLACE_ENDFIX,startIndex);
                // With no further "}", replacement stops and the rest of the text is copied
                // literally.
                if(endIndex == -1){ startIndex = -1; }
            }else{
                sb.append(template.charAt(index));
            }
        }
        return sb.toString();
    }

}
