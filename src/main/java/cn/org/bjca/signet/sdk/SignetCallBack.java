/*
 * One method per SDK operation, each receiving that operation's result. Three methods take a type
 * other than ResultEntity: UserEntity, OCRInfoBean and OfflineSignResultEntity, and the last of
 * these does not extend ResultEntity. An implementer must define all 19 methods, even for
 * operations it never starts.
 */
package cn.org.bjca.signet.sdk;

import cn.org.bjca.signet.helper.bean.OCRInfoBean;

/**
 * Receives the results of SDK requests.
 */
public interface SignetCallBack {

    void findBackUserCallBack(ResultEntity result);

    void loginCallBack(ResultEntity result);

    void qrLoginCallBack(ResultEntity result);

    void qrRegisterCallBack(ResultEntity result);

    void qrSignDataCallBack(ResultEntity result);

    void registerCallBack(ResultEntity result);

    /**
     * Receives UserEntity, the subclass onSuccess builds for request code 1014, so the name, ID
     * number and phone number can be read without a cast.
     */
    void selfRegInfoCallBack(UserEntity result);

    void selfRegisterCallBack(ResultEntity result);

    void setFingerCallBack(ResultEntity result);

    void setHandWritingCallBack(ResultEntity result);

    void signDataCallBack(ResultEntity result);

    void signDocuCallBack(ResultEntity result);

    void selfRegGetOcrCallBack(OCRInfoBean result);

    void enterPriseSealCallBack(ResultEntity result);

    void enterPriseSealSingleCallBack(ResultEntity result);

    void enterPriseSealImageSingleCallBack(ResultEntity result);

    void reqOfflineCertCallBack(ResultEntity result);

    /**
     * This is the only method whose argument is not a ResultEntity, so status and msg come from
     * OfflineSignResultEntity's own fields.
     */
    void offlineSignCallBack(OfflineSignResultEntity result);

    void getDocuInfoCallBack(ResultEntity result);
}
