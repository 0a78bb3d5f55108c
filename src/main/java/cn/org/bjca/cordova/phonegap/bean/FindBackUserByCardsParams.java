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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardUnique() {
        return cardUnique;
    }

    public void setCardUnique(String cardUnique) {
        this.cardUnique = cardUnique;
    }
}
