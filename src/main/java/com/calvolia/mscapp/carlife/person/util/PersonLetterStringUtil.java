/*
 * Appends one letter-header CarModelNewLetterBean for each of 22 capital letters, A through Z
 * without E, I, U or V, to a list the caller supplies, and hands that same list back. A single
 * static method does all the work and keeps no state between calls.
 */
package com.calvolia.mscapp.carlife.person.util;

import com.calvolia.mscapp.carlife.personal.bean.CarModelNewLetterBean;

import java.util.List;

public class PersonLetterStringUtil {

    /**
     * Changes newBeans in place: existing entries stay first and the letters follow, so calling
     * twice on one list yields each letter twice. A null list throws NullPointerException at the
     * first add, after all the beans are built. Only setName is called on each new bean.
     */
    public static List<CarModelNewLetterBean> getAllLetter(List<CarModelNewLetterBean> newBeans) {

        // Every bean is a fresh instance, so two calls never share letter objects even when they
        // fill the same list.
        CarModelNewLetterBean letterBeanA = new CarModelNewLetterBean();
        letterBeanA.setName("A");
        CarModelNewLetterBean letterBeanB = new CarModelNewLetterBean();
        letterBeanB.setName("B");
        CarModelNewLetterBean letterBeanC = new CarModelNewLetterBean();
        letterBeanC.setName("C");
        CarModelNewLetterBean letterBeanD = new CarModelNewLetterBean();
        letterBeanD.setName("D");
        CarModelNewLetterBean letterBeanF = new CarModelNewLetterBean();
        letterBeanF.setName("F");
        CarModelNewLetterBean letterBeanG = new CarModelNewLetterBean();
        letterBeanG.setName("G");
        CarModelNewLetterBean letterBeanH = new CarModelNewLetterBean();
        letterBeanH.setName("H");
        CarModelNewLetterBean letterBeanJ = new CarModelNewLetterBean();
        letterBeanJ.setName("J");
        CarModelNewLetterBean letterBeanK = new CarModelNewLetterBean();
        letterBeanK.setName("K");
        CarModelNewLetterBean letterBeanL = new CarModelNewLetterBean();
        letterBeanL.setName("L");
        CarModelNewLetterBean letterBeanM = new CarModelNewLetterBean();
        letterBeanM.setName("M");
        CarModelNewLetterBean letterBeanN = new CarModelNewLetterBean();
        letterBeanN.setName("N");
        CarModelNewLetterBean letterBeanO = new CarModelNewLetterBean();
        letterBeanO.setName("O");
        CarModelNewLetterBean letterBeanP = new CarModelNewLetterBean();
        letterBeanP.setName("P");
        CarModelNewLetterBean letterBeanQ = new CarModelNewLetterBean();
        letterBeanQ.setName("Q");
        CarModelNewLetterBean letterBeanR = new CarModelNewLetterBean();
        letterBeanR.setName("R");
        CarModelNewLetterBean letterBeanS = new CarModelNewLetterBean();
        letterBeanS.setName("S");
        CarModelNewLetterBean letterBeanT = new CarModelNewLetterBean();
        letterBeanT.setName("T");
        CarModelNewLetterBean letterBeanW = new CarModelNewLetterBean();
        letterBeanW.setName("W");
        CarModelNewLetterBean letterBeanX = new CarModelNewLetterBean();
        letterBeanX.setName("X");
        CarModelNewLetterBean letterBeanY = new CarModelNewLetterBean();
        letterBeanY.setName("Y");
        CarModelNewLetterBean letterBeanZ = new CarModelNewLetterBean();
        letterBeanZ.setName("Z");
        // The order of these adds fixes the order of the list. Keep it alphabetical, because this
        // method does not sort the entries.
        newBeans.add(letterBeanA);
        newBeans.add(letterBeanB);
        newBeans.add(letterBeanC);
        newBeans.add(letterBeanD);
        newBeans.add(letterBeanF);
        newBeans.add(letterBeanG);
        newBeans.add(letterBeanH);
        newBeans.add(letterBeanJ);
        newBeans.add(letterBeanK);
        newBeans.add(letterBeanL);
        newBeans.add(letterBeanM);
        newBeans.add(letterBeanN);
        newBeans.add(letterBeanO);
        newBeans.add(letterBeanP);
        newBeans.add(letterBeanQ);
        newBeans.add(letterBeanR);
        newBeans.add(letterBeanS);
        newBeans.add(letterBeanT);
        newBeans.add(letterBeanW);
        newBeans.add(letterBeanX);
        newBeans.add(letterBeanY);
        newBeans.add(letterBeanZ);

        // Returns the argument itself, not a copy, so the caller's list and the result are one
        // object.
        return newBeans;
    }
}
