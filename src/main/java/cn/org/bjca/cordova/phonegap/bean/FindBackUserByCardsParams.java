/*
 * Holds a user name, a card type and the card's unique value, used to find a user back by
 * credential.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of findbackUserWithCredential.
 */
public class FindBackUserByCardsParams {
    private String userName;
    private String cardType;
    private String cardUnique;

    public String getUserName() {
        return userName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardUnique() {
        return cardUnique;
    }
}
