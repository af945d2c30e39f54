// Stand-in for the intsig bank card engine (vendor SDK, not rebuilt): only its result type is used.
package com.intsig.ccrengine;

import java.io.Serializable;

public class CCREngine {
    public static class ResultData implements Serializable {
        private String cardNumber;
        private String cardHolderName;
        private String cardValidThru;
        private String cardInsName;
        private int bankCardType;
        private int creditCardType;

        public String getCardNumber() { return cardNumber; }
        public void setCardNumber(String v) { cardNumber = v; }
        public String getCardHolderName() { return cardHolderName; }
        public void setCardHolderName(String v) { cardHolderName = v; }
        public String getCardValidThru() { return cardValidThru; }
        public void setCardValidThru(String v) { cardValidThru = v; }
        public String getCardInsName() { return cardInsName; }
        public void setCardInsName(String v) { cardInsName = v; }
        public int getBankCardType() { return bankCardType; }
        public void setBankCardType(int v) { bankCardType = v; }
        public int getCreditCardType() { return creditCardType; }
        public void setCreditCardType(int v) { creditCardType = v; }
    }
}
