/*
 * Holds the inputs of an offline sign: the user, algorithm policy, data type and the text to sign.
 * The fields are only read.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of offlineSign.
 */
public class OfflineSignParams {
    private String msspID;
    private String algoPolicy;
    private String dataType;
    private String text;

    public String getMsspID() {
        return msspID;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getDataType() {
        return dataType;
    }

    public String getText() {
        return text;
    }
}
