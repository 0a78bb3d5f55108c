/*
 * Stand-in for the signing SDK's own screens (PIN, QR scan, forms, handwriting pad, fingerprint),
 * which would outgrow every caller. It shows no pages and acts as the person who confirms each
 * request: what that person would type, scan or pick there it takes from extras of the plug-in's
 * own names (USER_NAME, ID_CARD_NUMBER, ID_CARD_TYPE, PHONE_NUMBER, ENTERPRISE_NAME,
 * ENTERPRISE_NUMBER, ACTIVE_CODE, SIGN_JOB_ID, PICTURE, and the card fields SEX, NATION,
 * BIRTHDAY, ADDRESS) that the one starting it adds. Registration and find-back run the SDK's
 * tasks against the server; signing uses the user's key kept on the device.
 */
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.webkit.WebView;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.bean.EnterpriseInfo;
import cn.org.bjca.signet.helper.bean.UserInfo;
import cn.org.bjca.signet.helper.params.ParamUserRef;
import cn.org.bjca.signet.helper.protocol.RegWithAuthCodeResponse;
import cn.org.bjca.signet.helper.protocol.RegwithAuthCodeRequest;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.ImgUtil;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.task.ActiveDeviceTask;
import cn.org.bjca.signet.task.RegwithAuthCodeTask;
import cn.org.bjca.signet.task.UploadLiveImgTask;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class MSSPMainActivity extends Activity {

    private static final String SUCCESS = "0000";
    private static final String FAILED = "0001";

    private WebView webView;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignDataUtil.initSignet(this);
        webView = new WebView(this);
        setContentView(webView);
        Intent intent = getIntent();
        requestCode = intent.getIntExtra("requestCode", 0);
        DeviceStore.setCipherInfo(this, "KEY_APP_ID", intent.getStringExtra("APP_ID"));
        String msspID = intent.getStringExtra("mssp_id");
        switch (requestCode) {
            case 1005: // activation code
            case 1003: // scanned activation code
                register(extra("ACTIVE_CODE"));
                break;
            case 1020: // anonymous user
                register(extra("ANONYMOUS_USER_AUTH_CODE"));
                break;
            case 1007:
            case 1011:
            case 1012:
            case 1014:
                new ActiveDeviceTask(this, webView, userInfo(), requestCode).execute();
                break;
            case 1037:
            case 1034:
                EnterpriseInfo enterprise = new EnterpriseInfo();
                enterprise.setNAME(intent.getStringExtra("ENTERPRISE_NAME"));
                enterprise.setORGNUMBER(extra("ENTERPRISE_NUMBER"));
                new ActiveDeviceTask(this, webView, userInfo(), enterprise, requestCode).execute();
                break;
            case 1015:
                back(new Intent()
                        .putExtra("USER_NAME", extra("USER_NAME"))
                        .putExtra("ID_CARD_NUMBER", extra("ID_CARD_NUMBER"))
                        .putExtra("SEX", extra("SEX"))
                        .putExtra("NATION", extra("NATION"))
                        .putExtra("BIRTHDAY", extra("BIRTHDAY"))
                        .putExtra("ADDRESS", extra("ADDRESS")), SUCCESS);
                break;
            default:
                try {
                    confirm(msspID);
                } catch (GeneralSecurityException | IllegalArgumentException e) {
                    back(new Intent().putExtra("errMsg", e.getMessage()), FAILED);
                }
        }
    }

    /** The requests that the user confirms with the key kept on the device. */
    private void confirm(String msspID) throws GeneralSecurityException {
        String cert = DeviceStore.getCipherInfo(this, "RSA_SIGN_CERT" + msspID);
        if (cert == null) {
            throw new IllegalArgumentException("用户未注册");
        }
        Intent result = new Intent().putExtra("MSSP_ID", msspID);
        switch (requestCode) {
            case 1001: // signData
            case 1002: // login
            case 1004: // qrLogin: the scanned job id
            case 1008: // qrSignData: the scanned job id
            case 1009: // signDocu: the document id
            case 1042: // signDocuInit, with DOCU_IMAGE
                String jobID = extra(requestCode == 1009 || requestCode == 1042 ? "DOCU_ID" : "SIGN_JOB_ID");
                result.putExtra("SIGN_JOB_ID", jobID).putExtra("USER_CERT", cert)
                        .putExtra("SIGN_DATA", sign(msspID, "SHA256withRSA", jobID.getBytes(StandardCharsets.UTF_8)));
                break;
            case 1036: // addsigndatajob: the reply carries only the msspID
                break;
            case 1010: // setHandWriting: the name as drawn on the pad
                Bitmap pad = Bitmap.createBitmap(240, 80, Bitmap.Config.ARGB_8888);
                Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
                pen.setColor(Color.BLACK);
                pen.setTextSize(40);
                String name = DeviceStore.getCipherInfo(this, "KEY_USER_NAME" + msspID);
                new Canvas(pad).drawText(name == null ? msspID : name, 10, 55, pen);
                DeviceStore.setCipherInfo(this, "KEY_SIGN_IMAGE" + msspID,
                        StringUtils.base64Encode(ImgUtil.bitmapToByte(pad, Bitmap.CompressFormat.PNG, 100)));
                break;
            case 1013: // pictureHandWriting: the picture the person picks
                byte[] picked = StringUtils.base64Decode(extra("PICTURE"));
                Bitmap picture = BitmapFactory.decodeByteArray(picked, 0, picked.length);
                if (picture == null) {
                    throw new IllegalArgumentException("图片无效");
                }
                DeviceStore.setCipherInfo(this, "KEY_SIGN_IMAGE" + msspID,
                        StringUtils.base64Encode(ImgUtil.bitmapToByte(picture, Bitmap.CompressFormat.PNG, 100)));
                break;
            case 1031:
                DeviceStore.setPlainInfo(this, "KEY_FINGER_FLAG" + msspID, "1");
                break;
            case 1032:
                DeviceStore.setPlainInfo(this, "KEY_FINGER_FLAG" + msspID, "");
                break;
            case 1050: // reqOfflineCert
                DeviceStore.setCipherInfo(this, "KEY_OFFLINE_CERT" + msspID, cert);
                result.putExtra("USER_CERT", cert);
                break;
            case 1051: // offlineSign
                if (!DeviceStore.localHasOfflineCert(msspID, this)) {
                    throw new IllegalArgumentException("请先申请离线证书");
                }
                String hashPolicy = extra("OFFLINE_HASH_POLICY");
                String digestName = hashPolicy.replace("SHA", "SHA-");
                String text = extra("OFFLINE_TEXT");
                byte[] hash = "HASH_DATA".equalsIgnoreCase(extra("OFFLINE_DATA_TYPE")) ? StringUtils.base64Decode(text)
                        : MessageDigest.getInstance(digestName).digest(text.getBytes(StandardCharsets.UTF_8));
                String signature;
                try {
                    AlgorithmIdentifier digest = new DefaultDigestAlgorithmIdentifierFinder().find(digestName);
                    signature = sign(msspID, "NONEwith" + extra("OFFLINE_SIGN_POLICY"), new DigestInfo(
                            new AlgorithmIdentifier(digest.getAlgorithm(), DERNull.INSTANCE), hash).getEncoded());
                } catch (java.io.IOException e) {
                    throw new GeneralSecurityException(e);
                }
                result.putExtra("OFFLINE_HASH_DATA", StringUtils.base64Encode(hash))
                        .putExtra("OFFLINE_HASH_POLICY", hashPolicy)
                        .putExtra("OFFLINE_SIGNATURE", signature)
                        .putExtra("OFFLINE_USER_CERT", DeviceStore.getCipherInfo(this, "KEY_OFFLINE_CERT" + msspID))
                        .putExtra("OFFLINE_TEXT", text);
                break;
            default:
                throw new IllegalArgumentException("不支持的请求");
        }
        back(result, SUCCESS);
    }

    private String sign(String msspID, String algorithm, byte[] data) throws GeneralSecurityException {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                StringUtils.base64Decode(DeviceStore.getCipherInfo(this, "RSA_SIGN_KEY" + msspID))));
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(key);
        signature.update(data);
        return StringUtils.base64Encode(signature.sign());
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    private UserInfo userInfo() {
        UserInfo user = new UserInfo();
        user.setName(extra("USER_NAME"));
        user.setIdCardNumber(extra("ID_CARD_NUMBER"));
        user.setCardType(getIntent().getStringExtra("ID_CARD_TYPE"));
        user.setPhone(getIntent().getStringExtra("PHONE_NUMBER"));
        return user;
    }

    private void register(String authCode) {
        RegwithAuthCodeRequest request = new RegwithAuthCodeRequest();
        request.setAppId(DeviceStore.getCipherInfo(this, "KEY_APP_ID"));
        request.setAuthCode(authCode);
        request.setDeviceInfo(AndroidUtils.getDeviceInfo(this));
        new RegwithAuthCodeTask(this, request, webView, requestCode).execute();
    }

    private void back(Intent data, String status) {
        new CommonSigner(this).msspBack(data, status, requestCode);
    }

    /**
     * Finishes a registration or find-back: a key pair and a certificate with subject
     * C=CN,CN=name,UID=msspID kept on the device, and the user added to KEY_USER_LIST.
     */
    public void setRegwithAuthCodeResponse(String json) {
        String msspID = JSONUtils.JSON2Object(json, RegWithAuthCodeResponse.class).getMsspID();
        String name = DeviceStore.getCipherInfo(this, "KEY_USER_NAME" + msspID);
        if (name == null) {
            name = extra("USER_NAME");
        }
        String cert;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keys = generator.generateKeyPair();
            X500Name subject = new X500NameBuilder(BCStyle.INSTANCE)
                    .addRDN(BCStyle.C, "CN").addRDN(BCStyle.CN, name).addRDN(BCStyle.UID, msspID).build();
            long now = System.currentTimeMillis();
            cert = StringUtils.base64Encode(new JcaX509v3CertificateBuilder(subject,
                    BigInteger.valueOf(now), new Date(now), new Date(now + 2L * 365 * 86400000L),
                    subject, keys.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded());
            DeviceStore.setCipherInfo(this, "RSA_SIGN_KEY" + msspID, StringUtils.base64Encode(keys.getPrivate().getEncoded()));
        } catch (GeneralSecurityException | OperatorCreationException | java.io.IOException e) {
            back(new Intent().putExtra("errMsg", e.getMessage()), FAILED);
            return;
        }
        DeviceStore.setCipherInfo(this, "RSA_SIGN_CERT" + msspID, cert);
        DeviceStore.setCipherInfo(this, "RSA_LOGIN_CERT" + msspID, cert);
        ParamUserRef ref = new ParamUserRef();
        ref.setMsspID(msspID);
        ref.setName(name);
        String entry = JSONUtils.Object2JSON(ref);
        String users = DeviceStore.getCipherInfo(this, "KEY_USER_LIST");
        if (users == null) {
            users = entry;
        } else if (!users.contains(entry)) {
            users = users + "&&" + entry;
        }
        DeviceStore.setCipherInfo(this, "KEY_USER_LIST", users);
        back(new Intent().putExtra("MSSP_ID", msspID).putExtra("USER_CERT", cert)
                .putExtra("USER_NAME", name)
                .putExtra("ID_CARD_NUMBER", getIntent().getStringExtra("ID_CARD_NUMBER"))
                .putExtra("PHONE_NUMBER", getIntent().getStringExtra("PHONE_NUMBER")), SUCCESS);
    }

    /** The face passed: it is uploaded with the stored token, and the registration goes on. */
    public void liveCheckSuccess() {
        String msspID = DeviceStore.getCipherInfo(this, "KEY_MSSP_ID");
        new UploadLiveImgTask(webView, this, DeviceStore.getCipherInfo(this, "KEY_ACCESS_TOKEN" + msspID),
                requestCode).execute();
    }

    public void liveCheckFail() {
        back(new Intent().putExtra("errMsg", "活体检测未通过"), FAILED);
    }
}
