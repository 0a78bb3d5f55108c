/*
 * Turns the result Intent written by CommonSigner.msspBack back into a result object. The stored
 * request code picks the subclass, and the extras every result shares are then copied onto it.
 */
package cn.org.bjca.signet.sdk;

import android.content.Intent;

import cn.org.bjca.signet.helper.bean.OCRInfoBean;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the result an SDK screen returned (see CommonSigner).
 */
public class APPUtils {

    /**
     * Rebuilds the SDK result from the screen's result intent: a UserEntity for request 1014, an
     * OCRInfoBean for 1015, else a ResultEntity; null when the intent is no SDK result.
     */
    public static ResultEntity onSuccess(Intent intent) {
        // msspBack writes both keys every time, so their presence marks an SDK result. A null
        // intent throws NullPointerException here.
        if (!intent.hasExtra("requestCode") || !intent.hasExtra("resultCode")) {
            return null;
        }
        // The default 0 is reached only if the extra was stored as a type other than int, since
        // presence was checked above.
        int requestCode = intent.getIntExtra("requestCode", 0);
        ResultEntity result;
        // 1014 carries user details, 1015 carries ID card OCR fields, and every other code gets
        // the plain base type.
        if (requestCode == 1014) {
            UserEntity user = new UserEntity();
            user.setUserName(intent.getStringExtra("USER_NAME"));
            user.setUserIdCardNumber(intent.getStringExtra("ID_CARD_NUMBER"));
            user.setUserPhoneNumber(intent.getStringExtra("PHONE_NUMBER"));
            result = user;
        } else if (requestCode == 1015) {
            OCRInfoBean ocr = new OCRInfoBean();
            ocr.setName(intent.getStringExtra("USER_NAME"));
            ocr.setSex(intent.getStringExtra("SEX"));
            ocr.setNation(intent.getStringExtra("NATION"));
            ocr.setBirthday(intent.getStringExtra("BIRTHDAY"));
            ocr.setAddress(intent.getStringExtra("ADDRESS"));
            ocr.setIdCardNumber(intent.getStringExtra("ID_CARD_NUMBER"));
            result = ocr;
        } else {
            result = new ResultEntity();
        }
        // The shared fields are set after the branch so every subclass gets them. Extras that are
        // missing read as null.
        result.setRequestCode(requestCode);
        result.setStatus(intent.getStringExtra("resultCode"));
        result.setMsg(intent.getStringExtra("errMsg"));
        result.setMsspID(intent.getStringExtra("MSSP_ID"));
        result.setCert(intent.getStringExtra("USER_CERT"));
        result.setSignData(intent.getStringExtra("SIGN_DATA"));
        result.setSignId(intent.getStringExtra("SIGN_JOB_ID"));
        // The single signature is also wrapped in a one-element list, so getSignDatas agrees with
        // getSignData. Without SIGN_DATA, signDatas stays null rather than an empty list.
        if (intent.getStringExtra("SIGN_DATA") != null) {
            List<SignDataReturnInfo> signDatas = new ArrayList<SignDataReturnInfo>();
            SignDataReturnInfo info = new SignDataReturnInfo();
            info.setSignature(intent.getStringExtra("SIGN_DATA"));
            signDatas.add(info);
            result.setSignDatas(signDatas);
        }
        return result;
    }
}
