/*
 * Connects JavaScript calls from a Cordova web view to the signing SDK. execute maps an action
 * name to a private handler. The handler checks the stored app id and the first argument, then
 * either replies at once with a ResultBase error or hands the work off. Most handlers start
 * MSSPMainActivity for a result. onActivityResult turns the returned intent into a ResultEntity
 * and routes on that entity's request code to a SignetCallBack method, which serializes a result
 * bean back through the saved CallbackContext. A few handlers start background tasks that get the
 * plugin itself as their callback, others answer synchronously from local storage, and most
 * actions need setAppId to have succeeded first.
 */
package cn.org.bjca.cordova.phonegap.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.org.bjca.cordova.phonegap.bean.AddSignDataJobParams;
import cn.org.bjca.cordova.phonegap.bean.AnalyzeCertResult;
import cn.org.bjca.cordova.phonegap.bean.AnonymousRegParams;
import cn.org.bjca.cordova.phonegap.bean.ClearCertResult;
import cn.org.bjca.cordova.phonegap.bean.DocuInfoResult;
import cn.org.bjca.cordova.phonegap.bean.EnterpriseImgParams;
import cn.org.bjca.cordova.phonegap.bean.EnterpriseSealImageResult;
import cn.org.bjca.cordova.phonegap.bean.EnterpriseSealResult;
import cn.org.bjca.cordova.phonegap.bean.EnterpriseSealSingleResult;
import cn.org.bjca.cordova.phonegap.bean.FindBackEnterpriseParams;
import cn.org.bjca.cordova.phonegap.bean.FindBackUserByCardsParams;
import cn.org.bjca.cordova.phonegap.bean.FindBackUserParams;
import cn.org.bjca.cordova.phonegap.bean.GetDeviceIdResult;
import cn.org.bjca.cordova.phonegap.bean.GetSignImageResult;
import cn.org.bjca.cordova.phonegap.bean.GetUserCertParams;
import cn.org.bjca.cordova.phonegap.bean.GetUserCertResult;
import cn.org.bjca.cordova.phonegap.bean.GetUserListResultParams;
import cn.org.bjca.cordova.phonegap.bean.OfflineSignParams;
import cn.org.bjca.cordova.phonegap.bean.ParamSignData;
import cn.org.bjca.cordova.phonegap.bean.RegisterResult;
import cn.org.bjca.cordova.phonegap.bean.ResultBase;
import cn.org.bjca.cordova.phonegap.bean.SealLocation;
import cn.org.bjca.cordova.phonegap.bean.SelfRegInfoResult;
import cn.org.bjca.cordova.phonegap.bean.SignDataResult;
import cn.org.bjca.cordova.phonegap.bean.SignDocuInitParams;
import cn.org.bjca.cordova.phonegap.bean.SignDocuParams;
import cn.org.bjca.cordova.phonegap.bean.SignDocuResult;
import cn.org.bjca.cordova.phonegap.consts.ErrConsts;
import cn.org.bjca.cordova.phonegap.tasks.EnterPriseSealImageSingelTask;
import cn.org.bjca.cordova.phonegap.tasks.EnterPriseSealSingleTask;
import cn.org.bjca.cordova.phonegap.tasks.EnterPriseSealTask;
import cn.org.bjca.cordova.phonegap.tasks.ImageLocationTask;
import cn.org.bjca.signet.AnonymousUserType;
import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.core.Signet;
import cn.org.bjca.signet.helper.bean.OCRInfoBean;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.params.ParamUserRef;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.sdk.APPUtils;
import cn.org.bjca.signet.sdk.DocInfoResultEntity;
import cn.org.bjca.signet.sdk.OfflineSignResultEntity;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;
import cn.org.bjca.signet.sdk.UserEntity;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * One object both receives Cordova actions and implements SignetCallBack, so the SDK activity
 * results and the background tasks report into the same instance that holds the pending
 * CallbackContext and the app id. The lint suppression covers the toUpperCase calls made without a
 * Locale when algorithm policy, sign type and data type are normalized.
 */
@SuppressLint("DefaultLocale")
public class SignetPlugin extends CordovaPlugin implements SignetCallBack {

	/**
	 * Callback of the most recent execute call. Every reply goes to whatever is stored here at the
	 * moment the reply is sent, whether it is synchronous, comes from onActivityResult or comes
	 * from a task callback. A new action started before an earlier activity returns therefore
	 * receives the earlier action's reply as well.
	 */
	private CallbackContext context;

	/**
	 * Set only by setAppId and held only in this plugin instance. The empty default fails the
	 * StringUtils.isEmpty(appId) guard in every handler that checks it, so those handlers answer
	 * E0001 until a non-empty id has been stored.
	 */
	private String appId = "";
	/**
	 * Log tag for the per-action trace written at the start of execute.
	 */
	private String TAG = SignetPlugin.class.getName();

	/**
	 * Dispatches on the exact, case-sensitive action name. The method returns true for every name,
	 * and a name with no case sends nothing to the callback. A JSONException raised while a
	 * handler reads a missing or non-string first argument leaves through this method's throws
	 * clause instead of becoming a callback error.
	 */
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		// Both tables are filled at the start of every call, before any handler runs, because the
		// handlers and the later callbacks all read ErrConsts.errInfoMap and the policy and type
		// sets.
		ErrConsts.initErrMap();
		ErrConsts.initConstsSet();
		Log.d(TAG, "action : " + action);
		// Must come before dispatch: handlers and every later callback reply through this field,
		// not through the parameter.
		context = callbackContext;
		switch (action) {
			case "setAppId":
				setAppId(args);
				break;
			case "enableFingerSign":
				enableFingerSign(args);
				break;
			case "disableFingerSign":
				disableFingerSign(args);
				break;
			case "signDocu":
				signDocu(args);
				break;
			case "signDocuInit":
				signDocuInit(args);
				break;
			case "setHandWriting":
				setHandWriting(args);
				break;
			case "pictureHandWriting":
				pictureHandWriting(args);
				break;
			case "signData":
				signData(args);
				break;
			case "addsigndatajob":
				addsigndatajob(args);
				break;
			case "offlineSign":
				offlineSign(args);
				break;
			case "qrSignData":
				qrSignData(args);
				break;
			case "login":
				login(args);
				break;
			case "qrLogin":
				qrLogin(args);
				break;
			case "enterpriseSeal":
				enterpriseSeal(args);
				break;
			case "getEnterpriseSeal":
				getEnterpriseSeal(args);
				break;
			case "getEnterpriseSealImage":
				getEnterpriseSealImage(args);
				break;
			case "getDocuInfo":
				getDocuInfo(args);
				break;
			case "userRegister":
				userRegister(args);
				break;
			case "reqOfflineCert":
				reqOfflineCert(args);
				break;
			case "anonymousRegister":
				anonymousRegister(args);
				break;
			case "qrRegister":
				qrRegister(args);
				break;
			case "selfRegister":
				selfRegister(args);
				break;
			case "selfRegisterandBackUserInfo":
				selfRegisterandBackUserInfo(args);
				break;
			case "selfRegGetOCR":
				selfRegGetOCR(args);
				break;
			case "findBackUser":
				findBackUser(args);
				break;
			case "findbackUserWithCredential":
				findbackUserWithCredential(args);
				break;
			case "findbackUserBySignet":
				findBackUserBySignet(args);
				break;
			case "findbackEnterpriseBySignet":
				findbackEnterpriseBySignet(args);
				break;
			case "findbackEnterprise":
				findbackEnterprise(args);
				break;
			case "clearCert":
				clearCert(args);
				break;
			case "analyzeCert":
				analyzeCert(args);
				break;
			case "getUserList":
				getUserList(args);
				break;
			case "getUserCert":
				getUserCert(args);
				break;
			case "getSignImage":
				getSignImage(args);
				break;
			case "getDeviceId":
				getDeviceId(args);
				break;
			case "clearOfflineCert":
				clearOfflineCert(args);
				break;
			case "anysign":
				break;
		}

		// Returned even when validation failed, because the outcome is reported only through the
		// callback.
		return true;
	}

	/**
	 * 设置第三方APPID
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void setAppId(JSONArray args) throws JSONException {
		// Stores the first argument as the app id after a non-empty check. A rejected value leaves
		// any id stored earlier in place. Success replies with code 0000 and that code's table
		// message.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			appId = args.getString(0);
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	/**
	 * 注册指纹服务
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void enableFingerSign(JSONArray args) throws JSONException {
		// Starts the SDK activity that enables fingerprint signing for the msspID in the first
		// argument. The guards run in a fixed order, and only the first one that fails is
		// reported: Android 6.0 (API 23) or later gives E0009 otherwise, a stored app id gives
		// E0001, and a non-empty msspID gives E0004.
		ResultBase bean = new ResultBase();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			bean.setErrCode("E0009");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0009"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			// The app id, the msspID and the request code travel as intent extras. The SDK
			// activity receives no other input for this action.
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("mssp_id", args.getString(0));
			// onActivityResult routes on the request code found in the returned ResultEntity, not
			// on its own requestCode parameter. Code 1031 reaches setFingerCallBack.
			intent.putExtra("requestCode", 1031);
			cordova.startActivityForResult(this, intent, 1031);
		}
	}

	/**
	 * 解注册指纹服务
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void disableFingerSign(JSONArray args) throws JSONException {
		// Same guards and extras as enableFingerSign, with request code 1032. onActivityResult
		// also sends that code to setFingerCallBack, so enabling and disabling produce identical
		// replies.
		ResultBase bean = new ResultBase();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			bean.setErrCode("E0009");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0009"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("mssp_id", args.getString(0));
			intent.putExtra("requestCode", 1032);
			cordova.startActivityForResult(this, intent, 1032);
		}
	}

	/**
	 * 电子合同签章
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void signDocu(JSONArray args) throws JSONException {
		// Starts document signing from a JSON argument. The app id and a non-empty raw string are
		// checked first. The JSON is then parsed into SignDocuParams, and msspID (E0004) is
		// checked before docuID (E0006). The activity runs with request code 1009, which
		// onActivityResult hands to signDocuCallBack.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			// Only msspID and docuID are read from the parsed parameters, and only those two go
			// into the intent.
			SignDocuParams paramBean = JSONUtils.JSON2Object(args.getString(0), SignDocuParams.class);
			String msspID = paramBean.getMsspID();
			String docuID = paramBean.getDocuID();
			if (StringUtils.isEmpty(msspID)) {
				bean.setErrCode("E0004");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(docuID)) {
				bean.setErrCode("E0006");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0006"));
				context.error(JSONUtils.Object2JSON(bean));
			} else {
				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
				intent.putExtra("APP_ID", appId);
				intent.putExtra("DOCU_ID", docuID);
				intent.putExtra("requestCode", 1009);
				intent.putExtra("mssp_id", msspID);
				cordova.startActivityForResult(this, intent, 1009);
			}
		}
	}

    /**
     * 获取签章任务描述接口
     *
     * @param args
     * @throws JSONException
     */

    private void signDocuInit(JSONArray args) throws JSONException {
        // Works like signDocu but also requires a non-empty image (E0023), sent as DOCU_IMAGE.
        // Request code 1042 is answered by the same signDocuCallBack as 1009. The JSON argument is
        // parsed twice: once inside the ENA_ guard and again for the field checks.
        ResultBase bean = new ResultBase();
        if (StringUtils.isEmpty(appId)) {
            bean.setErrCode("E0001");
            bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
            context.error(JSONUtils.Object2JSON(bean));
        } else if (StringUtils.isEmpty(args.getString(0))) {
            bean.setErrCode("E0002");
            bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
            context.error(JSONUtils.Object2JSON(bean));
        }else if (String.valueOf(JSONUtils.JSON2Object(args.getString(0), SignDocuInitParams.class).getMsspID()).startsWith("ENA_")) {
            bean.setErrCode("E0027");
            bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
            context.error(JSONUtils.Object2JSON(bean));
        } else {
            SignDocuInitParams params = JSONUtils.JSON2Object(args.getString(0), SignDocuInitParams.class);
            String docuID = params.getDocuID();
            String msspID = params.getMsspID();
            String image = params.getImage();

            if (StringUtils.isEmpty(msspID)) {
                bean.setErrCode("E0004");
                bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
                context.error(JSONUtils.Object2JSON(bean));
            } else if (StringUtils.isEmpty(docuID)) {
                bean.setErrCode("E0006");
                bean.setErrMsg(ErrConsts.errInfoMap.get("E0006"));
                context.error(JSONUtils.Object2JSON(bean));
            } else if (StringUtils.isEmpty(image)) {
                bean.setErrCode("E0023");
                bean.setErrMsg(ErrConsts.errInfoMap.get("E0023"));
                context.error(JSONUtils.Object2JSON(bean));
            } else {
                Intent intent = new Intent();
                intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
                intent.putExtra("APP_ID", appId);
                intent.putExtra("DOCU_ID", docuID);
                intent.putExtra("DOCU_IMAGE", image);
                intent.putExtra("requestCode", 1042);
                intent.putExtra("mssp_id", msspID);
                cordova.startActivityForResult(this, intent, 1042);
            }
        }
    }

	/**
	 * 绘制手写签名
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void setHandWriting(JSONArray args) throws JSONException {
		// Opens handwriting capture for the msspID given directly as the first argument, not as
		// JSON. Ids that begin with ENA_ are turned away with E0027 before any activity starts.
		// The outcome returns under request code 1010 and carries only a status.
		ResultBase bean = new ResultBase();

		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (args.getString(0).startsWith("ENA_")) {
			bean.setErrCode("E0027");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode", 1010);
			intent.putExtra("mssp_id", args.getString(0));
			cordova.startActivityForResult(this, intent, 1010);
		}
	}

	/**
	 * 将图片转化为手写签名
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void pictureHandWriting(JSONArray args) throws JSONException {
		// Same guards as setHandWriting, with request code 1013. onActivityResult sends both codes
		// to setHandWritingCallBack, so this path also replies with a status only and no image
		// data.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (args.getString(0).startsWith("ENA_")) {
			bean.setErrCode("E0027");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1013);
			intent.putExtra("mssp_id", args.getString(0));
			cordova.startActivityForResult(this, intent,
					1013);
		}
	}

	/**
	 * 签名数据接口
	 *
	 * @param args
	 * @throws JSONException
	 */

	private void signData(JSONArray args) throws JSONException {
		// Starts a signing job from the signJobId and msspID parsed out of ParamSignData, with
		// request code 1001 handled by signDataCallBack. Neither field is validated here: an empty
		// or absent value is put into the intent as it is.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			ParamSignData param = JSONUtils.JSON2Object(args.getString(0), ParamSignData.class);
			String signJobId = param.getSignJobId();
			String msspID = param.getMsspID();
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("SIGN_JOB_ID", signJobId);
			intent.putExtra("requestCode",
					1001);
			intent.putExtra("mssp_id", msspID);
			cordova.startActivityForResult(this, intent,
					1001);
		}

	}

	/**
	 * 添加签名数据对象
	 */
	
	private void addsigndatajob(JSONArray args) throws JSONException {
		// Builds a new signing job from JSON and hands it to the SDK activity under request code
		// 1036. Failing to parse the JSON gives E0026 and returns before any field is read. The
		// parsed fields are then checked in a fixed order: msspID (E0002), algorithm policy
		// (E0014), sign type (E0017), data type (E0016), and at least one sign-data entry (E0018).
		ResultBase resultBean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			resultBean.setErrCode("E0001");
			resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(resultBean));
		 }else if (StringUtils.isEmpty(args.getString(0))) {
			resultBean.setErrCode("E0002");
			resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(resultBean));
		}else{
			AddSignDataJobParams bean = null;
			try {
				bean = JSONUtils.JSON2Object(args.getString(0), AddSignDataJobParams.class);
			} catch (Exception e) {
				resultBean.setErrCode("E0026");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0026"));
				context.error(JSONUtils.Object2JSON(resultBean));
				return;
			}
			String msspID = bean.getMsspID();
			// String.valueOf followed by toUpperCase turns an absent value into NULL rather than
			// an empty string. isEmpty therefore passes it, and only the set-membership test can
			// reject it. Case is normalized before both the test and the intent: an input of rsa
			// is compared and sent as RSA.
			String algoPolicy = String.valueOf(bean.getAlgoPolicy()).toUpperCase();
			String signType = String.valueOf(bean.getSignType()).toUpperCase();
			String dataType = String.valueOf(bean.getDataType()).toUpperCase();
			SignDataInfos[] signDataInfosArray  =  bean.getSignDataInfos();
			// The array is copied into an ArrayList so it can be put into the intent as a
			// Serializable. A null array leaves the list empty rather than null.
			List<SignDataInfos> signDataInfos = new ArrayList<SignDataInfos>();
			for(int i = 0 ;signDataInfosArray != null && i<signDataInfosArray.length;i++){
				signDataInfos.add(signDataInfosArray[i]);
			}
			if(StringUtils.isEmpty(msspID)) {
				resultBean.setErrCode("E0002");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else if (StringUtils.isEmpty(algoPolicy) || !ErrConsts.fullAlgoPolicySet.contains(algoPolicy)) {
				resultBean.setErrCode("E0014");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0014"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else if (StringUtils.isEmpty(signType)|| !ErrConsts.signTypePolicySet.contains(signType)) {
				resultBean.setErrCode("E0017");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0017"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else if (StringUtils.isEmpty(dataType)||!ErrConsts.dataTypeSet.contains(dataType)) {				
				resultBean.setErrCode("E0016");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0016"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else if ((signDataInfos == null )||(signDataInfos.size() ==0)) {
				resultBean.setErrCode("E0018");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0018"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else {
				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(),MSSPMainActivity.class);
				intent.putExtra("APP_ID",appId);
				intent.putExtra("SIGN_GROUP_POLICY",algoPolicy);
				// The memo is not validated and is forwarded as the parsed bean holds it.
				intent.putExtra("SIGN_GROUP_MEMO",bean.getMemo());
				intent.putExtra("SIGN_ADD_SIGN_INFOS",(Serializable)signDataInfos);
				intent.putExtra("SIGN_GROUP_TYPE_DATA",dataType);
				intent.putExtra("SIGN_GROUP_TYPE_SIGN",signType);
				intent.putExtra("requestCode", 1036);
				intent.putExtra("mssp_id", msspID);
				cordova.startActivityForResult(this,intent,1036);
			}					
			}
	}

	/**
	 * 离线签字接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void offlineSign(JSONArray args) throws JSONException {
		// Signs text locally with an offline certificate through the SDK activity, under request
		// code 1051. After OfflineSignParams is parsed, the checks run in order: msspID present,
		// msspID not starting with ENA_, algorithm policy in fullAlgoPolicySet, data type in
		// dataTypeSet, non-empty text, and finally an offline certificate stored on the device for
		// that msspID.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			OfflineSignParams paramBean = JSONUtils.JSON2Object(args.getString(0), OfflineSignParams.class);
			if (StringUtils.isEmpty(paramBean.getMsspID())) {
				bean.setErrCode("E0004");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (paramBean.getMsspID().startsWith("ENA_")) {
				bean.setErrCode("E0027");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(paramBean.getAlgoPolicy()) || !ErrConsts.
					fullAlgoPolicySet.contains(paramBean.getAlgoPolicy().toUpperCase())) {
				bean.setErrCode("E0014");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0014"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(paramBean.getDataType()) || !ErrConsts.
					dataTypeSet.contains(paramBean.getDataType().toUpperCase())) {
				bean.setErrCode("E0016");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0016"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(paramBean.getText())) {
				bean.setErrCode("E0018");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0018"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (!DeviceStore
					.localHasOfflineCert(paramBean.getMsspID(), cordova.getActivity())) {
				bean.setErrCode("E0025");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0025"));
				context.error(JSONUtils.Object2JSON(bean));
			} else {
				// The uppercased policy is split around the text WITH. For SHA256withRSA,
				// uppercased to SHA256WITHRSA, index 1 gives RSA as the signing algorithm and
				// index 0 gives SHA256 as the hash algorithm. Only these two uppercased parts go
				// into the intent.
				String encAlgoPolicy = paramBean.getAlgoPolicy().toUpperCase().split("WITH")[1];
				String hashAlgoPolicy = paramBean.getAlgoPolicy().toUpperCase().split("WITH")[0];
				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
				intent.putExtra("APP_ID", appId);
				intent.putExtra("OFFLINE_SIGN_POLICY", encAlgoPolicy);
				intent.putExtra("OFFLINE_HASH_POLICY", hashAlgoPolicy);
				// Unlike the policy, the data type is sent exactly as the caller wrote it, and the
				// sign type is fixed to SIGN.
				intent.putExtra("OFFLINE_DATA_TYPE", paramBean.getDataType());
				intent.putExtra("OFFLINE_SIGN_TYPE", "SIGN");
				intent.putExtra("OFFLINE_TEXT", paramBean.getText());
				intent.putExtra("requestCode", 1051);
				intent.putExtra("mssp_id", paramBean.getMsspID());
				cordova.startActivityForResult(this, intent, 1051);
			}
		}
	}

	/**
	 * 签名数据接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void qrSignData(JSONArray args) throws JSONException {
		// Takes the msspID as a bare string rather than JSON and starts request code 1008, whose
		// result goes to qrSignDataCallBack. No job id is passed from here, unlike signData.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			String msspID = args.getString(0);
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode", 1008);
			intent.putExtra("mssp_id", msspID);
			cordova.startActivityForResult(this, intent,
					1008);
		}
	}

	/**
	 * 无注册登录接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void login(JSONArray args) throws JSONException {
		// Parses the same ParamSignData shape as signData and forwards signJobId and msspID
		// unchecked, under request code 1002. loginCallBack differs from signDataCallBack in
		// taking the signature from the first entry of the result's sign-data list.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			ParamSignData param = JSONUtils.JSON2Object(args.getString(0), ParamSignData.class);
			String signJobId = param.getSignJobId();
			String msspID = param.getMsspID();
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("SIGN_JOB_ID", signJobId);
			intent.putExtra("requestCode",
					1002);
			intent.putExtra("mssp_id", msspID);
			cordova.startActivityForResult(this, intent,
					1002);
		}

	}

	/**
	 * 扫码免注册登录接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void qrLogin(JSONArray args) throws JSONException {
		// Variant of login that takes a bare msspID, using request code 1004. The reply is built
		// by qrLoginCallBack from the entity's single signature field.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			String msspID = args.getString(0);
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1004);
			intent.putExtra("mssp_id", msspID);
			cordova.startActivityForResult(this, intent,
					1004);
		}
	}

	/**
	 * 单位印章签章接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void enterpriseSeal(JSONArray args) throws JSONException {
		// Uses EnterPriseSealTask instead of an activity and passes this plugin to it as its
		// SignetCallBack. No request code is registered, so onActivityResult plays no part in this
		// path. The task's constructor takes no app id, which is why the id is written to
		// DeviceStore under KEY_APP_ID before the task starts.
		ResultBase resultBean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			resultBean.setErrCode("E0001");
			resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(resultBean));
		}else if(StringUtils.isEmpty(args.getString(0))){
			resultBean.setErrCode("E0004");
			resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(resultBean));
		}else{
			DeviceStore.setCipherInfo(cordova.getActivity(), "KEY_APP_ID", appId);
			EnterPriseSealTask enterprise_task = new EnterPriseSealTask(
					cordova.getActivity(), this,args.getString(0));
			// The call returns at once. On this branch the handler sends no reply of its own, so
			// the answer to JavaScript can only come later through the plugin passed in as the
			// callback.
			enterprise_task.execute((Void) null);
		}		
	}


	/**
	 * 获取单位印章数据
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void getEnterpriseSeal(JSONArray args) throws JSONException {
		// Same guards and app id storage as enterpriseSeal, but it starts EnterPriseSealSingleTask
		// for the msspID taken directly from the first argument.
		ResultBase resultBean = new ResultBase();
			if (StringUtils.isEmpty(appId)) {
				resultBean.setErrCode("E0001");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else if(StringUtils.isEmpty(args.getString(0))){
				resultBean.setErrCode("E0004");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else{
				DeviceStore.setCipherInfo(cordova.getActivity(), "KEY_APP_ID", appId);
				EnterPriseSealSingleTask enterprise_task_single = new EnterPriseSealSingleTask(cordova.getActivity(),this,args.getString(0));
				enterprise_task_single.execute((Void) null);
				return;
			}	
	}


	/**
	 * 获取单位印章图片接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void getEnterpriseSealImage(JSONArray args) throws JSONException {
		// An empty raw argument gives E0002 before any parsing. The JSON is then parsed into
		// EnterpriseImgParams, and msspID (E0004) is required before imageID (E0019). Only after
		// both checks pass is the app id stored and EnterPriseSealImageSingelTask started with
		// both ids.
		ResultBase resultBean = new ResultBase(); 
			if (StringUtils.isEmpty(appId)) {
				resultBean.setErrCode("E0001");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else if (StringUtils.isEmpty(args.getString(0))) {
				resultBean.setErrCode("E0002");
				resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
				context.error(JSONUtils.Object2JSON(resultBean));
			}else{
				EnterpriseImgParams bean = JSONUtils.JSON2Object(args.getString(0),EnterpriseImgParams.class);
				String msspID = bean.getMsspID();
				String imageID = bean.getImageID();
				if (StringUtils.isEmpty(msspID)) {
					resultBean.setErrCode("E0004");
					resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
					context.error(JSONUtils.Object2JSON(resultBean));
				}else if (StringUtils.isEmpty(imageID)) {
					resultBean.setErrCode("E0019");
					resultBean.setErrMsg(ErrConsts.errInfoMap.get("E0019"));
					context.error(JSONUtils.Object2JSON(resultBean));
				}else{
					DeviceStore.setCipherInfo(cordova.getActivity(), "KEY_APP_ID", appId);
					EnterPriseSealImageSingelTask enterprise_image_task_single = new EnterPriseSealImageSingelTask(cordova.getActivity(), this, msspID,imageID);
					enterprise_image_task_single.execute((Void) null);
					return;
				}
			}
	}

	/**
	 * 获取docuInfo接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void getDocuInfo(JSONArray args) throws JSONException {
		// Fetches document information through ImageLocationTask rather than an activity. It
		// reuses SignDocuParams and the same order of checks as signDocu: msspID (E0004), then
		// docuID (E0006). The app id is stored in DeviceStore before the task starts, as on the
		// other task paths.
		ResultBase resultBase = new ResultBase();
			if (StringUtils.isEmpty(appId)) {
				resultBase.setErrCode("E0001");
				resultBase.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
				context.error(JSONUtils.Object2JSON(resultBase));
			} else if (StringUtils.isEmpty(args.getString(0))) {
				resultBase.setErrCode("E0002");
				resultBase.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
				context.error(JSONUtils.Object2JSON(resultBase));
			} else {
				SignDocuParams bean = JSONUtils.JSON2Object(
						args.getString(0), SignDocuParams.class);
				String msspID = bean.getMsspID();
				String docuId = bean.getDocuID();
				if (StringUtils.isEmpty(msspID)) {
					resultBase.setErrCode("E0004");
					resultBase.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
					context.error(JSONUtils.Object2JSON(resultBase));
				} else if (StringUtils.isEmpty(docuId)) {
					resultBase.setErrCode("E0006");
					resultBase.setErrMsg(ErrConsts.errInfoMap.get("E0006"));
					context.error(JSONUtils.Object2JSON(resultBase));
				} else {
					DeviceStore.setCipherInfo(cordova.getActivity(),
							"KEY_APP_ID", appId);
					ImageLocationTask task = new ImageLocationTask(
							cordova.getActivity(), this, msspID, docuId);
					task.execute((Void) null);
					return;
			}
		}
	}

	/**
	 * 激活码注册接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void userRegister(JSONArray args) throws JSONException {
		// Registers with an activation code taken verbatim from the first argument and sent as
		// ACTIVE_CODE under request code 1005. On success registerCallBack returns only the
		// msspID.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("ACTIVE_CODE", args.getString(0));
			intent.putExtra("requestCode", 1005);
			cordova.startActivityForResult(this, intent,1005);
		}

	}

	/**
	 * 获取离线证书
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void reqOfflineCert(JSONArray args) throws JSONException {
		// Requests an offline certificate for the msspID argument, rejecting empty ids (E0004) and
		// ENA_-prefixed ids (E0027). Request code 1050 leads to reqOfflineCertCallBack, which on
		// success serializes the whole ResultEntity.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (args.getString(0).startsWith("ENA_")) {
			bean.setErrCode("E0027");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("mssp_id", args.getString(0));
			intent.putExtra("requestCode", 1050);
			cordova.startActivityForResult(this, intent, 1050);
		}
	}

	/*
	 * 游客注册接口
	 */
	private void anonymousRegister(JSONArray args) throws JSONException {
		// Registers a guest user from JSON carrying userID, userAuthCode and userType. Only userID
		// (E0008) and then the auth code (E0007) are required. The result under request code 1020
		// shares registerCallBack with userRegister.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			AnonymousRegParams paramBean = JSONUtils.JSON2Object(args.getString(0), AnonymousRegParams.class);
			String userID = paramBean.getUserID();
			String authCode = paramBean.getUserAuthCode();

			// The type starts as null and stays null unless one of the two names below matches. A
			// null type is still put into the intent.
			AnonymousUserType userType = null;
			// The two tests are separate ifs, and a string can match at most one name, so their
			// order does not matter. The match ignores case: anonymous_mail_user selects
			// ANONYMOUS_MAIL_USER.
			if ("ANONYMOUS_MOBILE_USER".equalsIgnoreCase(paramBean.getUserType())) {
					userType = AnonymousUserType.ANONYMOUS_MOBILE_USER;
			}
			if ("ANONYMOUS_MAIL_USER".equalsIgnoreCase(paramBean.getUserType())) {
				userType = AnonymousUserType.ANONYMOUS_MAIL_USER;
			}
			if (StringUtils.isEmpty(userID)) {
				bean.setErrCode("E0008");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0008"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(authCode)) {
				bean.setErrCode("E0007");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0007"));
				context.error(JSONUtils.Object2JSON(bean));

			} else {
				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
				intent.putExtra("APP_ID", appId);
				intent.putExtra("ANONYMOUS_USER_TYPE", userType);
				intent.putExtra("ANONYMOUS_USER_ID", userID);
				intent.putExtra("ANONYMOUS_USER_AUTH_CODE", authCode);
				intent.putExtra("requestCode",
						1020);
				cordova.startActivityForResult(this, intent,
						1020);
			}

		}


	}

	/**
	 * 扫码免注册接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void qrRegister(JSONArray args) throws JSONException {
		// Needs only a stored app id. The argument array is not read, and the activity is started
		// with request code 1003 for qrRegisterCallBack.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1003);
			cordova.startActivityForResult(this, intent,
					1003);
		}

	}

	/**
	 * 自助注册接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void selfRegister(JSONArray args) throws JSONException {
		// Takes no arguments, like qrRegister. Request code 1012 brings the outcome to
		// selfRegisterCallBack, which returns the new msspID.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1012);
			cordova.startActivityForResult(this, intent,
					1012);
		}

	}

	/**
	 * 自助注册接口内获取ocr
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void selfRegGetOCR(JSONArray args) throws JSONException {
		// Takes no arguments. Request code 1015 makes onActivityResult cast the result to
		// OCRInfoBean and pass it to selfRegGetOcrCallBack.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1015);
			cordova.startActivityForResult(this, intent,
					1015);
		}

	}

	/**
	 * 自助注册接口内获取用户信息
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void selfRegisterandBackUserInfo(JSONArray args) throws JSONException {
		// Takes no arguments. Request code 1014 makes onActivityResult cast the result to
		// UserEntity, so selfRegInfoCallBack can return msspID, name, ID card number and phone
		// number.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra(
					"requestCode",
					1014);
			cordova.startActivityForResult(
					this,
					intent,
					1014);
		}

	}

	/**
	 * 找回用户信息接口
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void findbackUserWithCredential(JSONArray args) throws JSONException {
		// Recovers a user from name, card number and card type in FindBackUserByCardsParams. The
		// checks run in order: name (E0010), card number (E0011), card type present (E0012), then
		// card type listed in ErrConsts.cardTypeSet (E0013). The list test compares the text
		// exactly, with no case change. Request code 1007 is shared with findBackUser.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			FindBackUserByCardsParams paramBean = JSONUtils.JSON2Object(args.getString(0),
					FindBackUserByCardsParams.class);
			String name = paramBean.getUserName();
			String cardType = paramBean.getCardType();
			String cardNumber = paramBean.getCardUnique();

			if (StringUtils.isEmpty(name)) {
				bean.setErrCode("E0010");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0010"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(cardNumber)) {
				bean.setErrCode("E0011");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0011"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(cardType)) {
				bean.setErrCode("E0012");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0012"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (!ErrConsts.cardTypeSet.contains(cardType)) {
				bean.setErrCode("E0013");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0013"));
				context.error(JSONUtils.Object2JSON(bean));
			} else {
				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
				intent.putExtra("APP_ID", appId);
				intent.putExtra("requestCode",
						1007);
				intent.putExtra("USER_NAME", name);
				intent.putExtra("ID_CARD_NUMBER", cardNumber);
				intent.putExtra("ID_CARD_TYPE", cardType);
				cordova.startActivityForResult(this, intent,
						1007);
			}

		}

	}

	/**
	 * Recovers a user by name and ID card number only, with no card type extra. Name is checked
	 * before the number. Success under request code 1007 reaches findBackUserCallBack, which
	 * returns the msspID.
	 */
	private void findBackUser(JSONArray args) throws JSONException {
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			FindBackUserParams paramBean = JSONUtils.JSON2Object(args.getString(0),FindBackUserParams.class);
			String name = paramBean.getName();
			String idCardNumber = paramBean.getIdCardNumber();
			if (StringUtils.isEmpty(name)) {
				bean.setErrCode("E0010");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0010"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(idCardNumber)) {
				bean.setErrCode("E0011");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0011"));
				context.error(JSONUtils.Object2JSON(bean));
			} else {
				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
				intent.putExtra("APP_ID", appId);
				intent.putExtra("requestCode",
						1007);
				intent.putExtra("USER_NAME", name);
				intent.putExtra("ID_CARD_NUMBER", idCardNumber);
				cordova.startActivityForResult(this, intent,
						1007);
			}

		}

	}

	/**
	 * Needs nothing beyond the stored app id and starts request code 1011, which onActivityResult
	 * routes to findBackUserCallBack.
	 */
	private void findBackUserBySignet(JSONArray args) throws JSONException {
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1011);
			cordova.startActivityForResult(this, intent,
					1011);
		}

	}

	/**
	 * Same shape as findBackUserBySignet but with request code 1034, which is also routed to
	 * findBackUserCallBack.
	 */
	private void findbackEnterpriseBySignet(JSONArray args) throws JSONException {
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			Intent intent = new Intent();
			intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
			intent.putExtra("APP_ID", appId);
			intent.putExtra("requestCode",
					1034);
			cordova.startActivityForResult(this, intent,
					1034);
		}
	}

	/**
	 * Recovers from name, ID card number and an enterprise org id, reporting each missing value as
	 * E0020, E0021 and E0022 in that order. The org id goes out as ENTERPRISE_NUMBER under request
	 * code 1037, which onActivityResult sends to findBackUserCallBack as well.
	 */
	private void findbackEnterprise(JSONArray args) throws JSONException {
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			FindBackEnterpriseParams paramBean = JSONUtils.JSON2Object(args.getString(0),FindBackEnterpriseParams.class);
			String name = paramBean.getName();
			String idCardNumber = paramBean.getIdCardNumber();
			String orgId = paramBean.getEnterpriseorg();

			if (StringUtils.isEmpty(name)) {
				bean.setErrCode("E0020");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0020"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(idCardNumber)) {
				bean.setErrCode("E0021");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0021"));
				context.error(JSONUtils.Object2JSON(bean));
			} else if (StringUtils.isEmpty(orgId)) {
				bean.setErrCode("E0022");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0022"));
				context.error(JSONUtils.Object2JSON(bean));

			} else {

				Intent intent = new Intent();
				intent.setClass(cordova.getActivity(), MSSPMainActivity.class);
				intent.putExtra("APP_ID", appId);
				intent.putExtra("requestCode",
						1037);
				intent.putExtra("USER_NAME", name);
				intent.putExtra("ID_CARD_NUMBER", idCardNumber);
				intent.putExtra("ENTERPRISE_NUMBER", orgId);
				cordova.startActivityForResult(this, intent,
						1037);


			}
		}

	}

	/**
	 * 清空证书
	 */
	private void clearCert(JSONArray args) throws JSONException {
		// Removes the locally stored data for the msspID argument through
		// DeviceStore.removeLocalInfo and needs no app id. The success message is a fixed literal
		// rather than the 0000 table entry.
		ResultBase bean = new ResultBase();
		// Only emptiness is checked here. Unlike clearOfflineCert, ENA_-prefixed ids are accepted.
		if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			DeviceStore.removeLocalInfo(args.getString(0), cordova.getActivity());
			bean.setErrCode("0000");
			bean.setErrMsg("操作成功");
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	/**
	 * 清空离线证书
	 */
	private void clearOfflineCert(JSONArray args) throws JSONException {
		// Deletes the offline certificate for a non-empty msspID that does not start with ENA_.
		ClearCertResult bean = new ClearCertResult();
		if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (args.getString(0).startsWith("ENA_")) {
			bean.setErrCode("E0027");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			try {
				DeviceStore.removeOfflineCert(args.getString(0), cordova.getActivity());
				bean.setErrCode("0000");
				bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			} catch (Exception e) {
				e.printStackTrace();
				bean.setErrCode("0001");
				bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + e.getMessage());
			}
			// Both outcomes are delivered through success, so callers must read errCode to tell a
			// removal failure from a removal.
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	/**
	 * 解析证书
	 */

	private void analyzeCert(JSONArray args) throws JSONException {
		// Parses a Base64-encoded X.509 certificate from the first argument and returns the
		// subject's C, CN and UID values. A CertificateException from parsing is reported as 0001
		// with its message.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(appId)) {
			bean.setErrCode("E0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0001"));
			context.error(JSONUtils.Object2JSON(bean));
		} else if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		}else {
			AnalyzeCertResult retBean = new AnalyzeCertResult();
			HashMap<String, String> infoMap = new HashMap<String, String>();
			try {
				CertificateFactory cf = CertificateFactory
						.getInstance("X.509");
				X509Certificate certInstance = (X509Certificate) cf
						.generateCertificate(new ByteArrayInputStream(
								StringUtils.base64Decode(args.getString(0))));

				// The subject name is split on commas, then each part on equals signs into a key
				// and a value. For CN=User1,C=CN,UID=42 the map holds CN to User1, C to CN and UID
				// to 42. A part with no equals sign maps its whole text to an empty string. A
				// value containing another equals sign keeps only the text up to it. A repeated
				// key keeps its last value.
				String[] dnArray = certInstance.getSubjectDN().getName()
						.split(",");
				for (int i = 0; i < dnArray.length; i++) {
					String[] tmp = dnArray[i].split("=");
					if (tmp.length == 1) {
						infoMap.put(tmp[0], "");
					} else {
						infoMap.put(tmp[0], tmp[1]);
					}

				}
				// A key absent from the subject leaves the matching result field null.
				retBean.setCountry(infoMap.get("C"));
				retBean.setUserName(infoMap.get("CN"));
				retBean.setMsspID(infoMap.get("UID"));
				context.success(JSONUtils.Object2JSON(retBean));
			} catch (CertificateException e) {
				e.printStackTrace();
				bean.setErrCode("0001");
				bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + e.getMessage());
				context.error(JSONUtils.Object2JSON(bean));
			}
		}
	}

	/**
	 * 获取用户列表
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void getUserList(JSONArray args) throws JSONException {
		// Reads the Signet property KEY_USER_LIST and returns a map from msspID to user name, with
		// no app id needed. An empty or missing property yields a null map in the reply rather
		// than an error.
		Map<String, String> userListMap = new HashMap<String, String>();
		Signet iSignet = new Signet(cordova.getActivity());
		GetUserListResultParams bean = new GetUserListResultParams();
		String userInfoStr = iSignet.getProperty("KEY_USER_LIST");
		try {
			if (StringUtils.isEmpty(userInfoStr)) {
				userListMap = null;
			} else {
				// Everything before the first opening brace is dropped, and the rest is split on
				// &&. For xx{A}&&{B} this gives {A} and {B}, each parsed into ParamUserRef, and a
				// repeated msspID keeps the last name. Text with no brace makes indexOf return -1,
				// so substring throws and the catch below reports 0001.
				int startIndex = userInfoStr.indexOf("{");
				String userInfoJson = userInfoStr.substring(startIndex,
						userInfoStr.length());
				String[] userInfoArray;
				if (userInfoJson.contains("&&")) {
					userInfoArray = userInfoJson.split("&&");
				} else {
					userInfoArray = new String[] { userInfoJson };
				}
				for (int i = 0; i < userInfoArray.length; i++) {
					ParamUserRef userRefBean = JSONUtils.JSON2Object(
							userInfoArray[i], ParamUserRef.class);
					userListMap.put(userRefBean.getMsspID(),
							userRefBean.getName());
				}
			}
			bean.setUserListMap(userListMap);
			context.success(JSONUtils.Object2JSON(bean));
		} catch (Exception e) {
			e.printStackTrace();
			ResultBase errBean = new ResultBase();
			errBean.setErrCode("0001");
			errBean.setErrMsg(ErrConsts.errInfoMap.get("0001") + e.getMessage());
			context.error(JSONUtils.Object2JSON(errBean));
		}
	}

	/**
	 * 获取用户证书
	 *
	 * @param args
	 * @throws JSONException
	 */
	private void getUserCert(JSONArray args) throws JSONException {
		// Returns stored certificates for an msspID, selected by a certType drawn from the fixed
		// set built below. An empty or unlisted type gives E0003. No app id is needed, and msspID
		// itself is not validated.
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0002");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0002"));
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			GetUserCertResult resultBean = new GetUserCertResult();
			HashMap<String, String> userCertMap = new HashMap<String, String>();
			Signet iSignet = new Signet(cordova.getActivity());
			GetUserCertParams paramBean = JSONUtils.JSON2Object(args.getString(0),
					GetUserCertParams.class);
			String certType = paramBean.getCertType();
			String msspID = paramBean.getMsspID();
			Set<String> certTypeSet = new HashSet<String>();
			certTypeSet.add("ALL_CERT");
			certTypeSet.add("RSA_LOGIN_CERT");
			certTypeSet.add("RSA_SIGN_CERT");
			certTypeSet.add("SM2_LOGIN_CERT");
			certTypeSet.add("SM2_SIGN_CERT");
			if (StringUtils.isEmpty(certType)
					|| !certTypeSet.contains(certType)) {
				bean.setErrCode("E0003");
				bean.setErrMsg(ErrConsts.errInfoMap.get("E0003"));
				context.error(JSONUtils.Object2JSON(bean));
			} else {
				try {
					switch (certType) {
						case "ALL_CERT":
							// Each property key is the certificate type name followed directly by
							// the msspID, so type RSA_SIGN_CERT with msspID 42 reads
							// RSA_SIGN_CERT42. ALL_CERT fills all four entries, and every other
							// type fills only its own. Whatever getProperty returns for an
							// unstored key is put into the map as it is.
							userCertMap.put("RSA_LOGIN_CERT", iSignet.getProperty("RSA_LOGIN_CERT" + msspID));
							userCertMap.put("RSA_SIGN_CERT", iSignet.getProperty("RSA_SIGN_CERT" + msspID));
							userCertMap.put("SM2_LOGIN_CERT", iSignet.getProperty("SM2_LOGIN_CERT" + msspID));
							userCertMap.put("SM2_SIGN_CERT", iSignet.getProperty("SM2_SIGN_CERT" + msspID));
							break;
						case "RSA_LOGIN_CERT":
							userCertMap.put("RSA_LOGIN_CERT", iSignet.getProperty("RSA_LOGIN_CERT" + msspID));
							break;
						case "SM2_LOGIN_CERT":
							userCertMap.put("SM2_LOGIN_CERT", iSignet.getProperty("SM2_LOGIN_CERT" + msspID));
							break;
						case "RSA_SIGN_CERT":
							userCertMap.put("RSA_SIGN_CERT", iSignet.getProperty("RSA_SIGN_CERT" + msspID));
							break;
						case "SM2_SIGN_CERT":
							userCertMap.put("SM2_SIGN_CERT", iSignet.getProperty("SM2_SIGN_CERT" + msspID));
							break;
					}
					resultBean.setUserCertMap(userCertMap);
					context.success(JSONUtils.Object2JSON(resultBean));
				} catch (Exception e) {
					e.printStackTrace();
					bean.setErrCode("0001");
					bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + e.getMessage());
					context.error(JSONUtils.Object2JSON(bean));
				}
			}
		}
	}

	/**
	 * Returns the telephony device id. Any exception, for example a SecurityException when the app
	 * lacks phone-state permission, is caught and reported as 0001 with its message.
	 */
	private void getDeviceId(JSONArray args) throws JSONException {
		GetDeviceIdResult resultBean = new GetDeviceIdResult();
		ResultBase bean = new ResultBase();
		try {
			TelephonyManager tm = (TelephonyManager) cordova.getActivity()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			resultBean.setDeviceId(deviceId);
			context.success(JSONUtils.Object2JSON(resultBean));
		} catch (Exception e) {
			e.printStackTrace();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + e.getMessage());
			context.error(JSONUtils.Object2JSON(bean));
		}
	}

	/**
	 * Reads the stored handwriting image through DeviceStore.getCipherInfo under KEY_SIGN_IMAGE
	 * followed by the msspID. It needs no app id but rejects empty ids (E0004) and ENA_-prefixed
	 * ids (E0027).
	 */
	private void getSignImage(JSONArray args) throws JSONException {
		GetSignImageResult resultBean = new GetSignImageResult();
		ResultBase bean = new ResultBase();
		if (StringUtils.isEmpty(args.getString(0))) {
			bean.setErrCode("E0004");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0004"));
			context.error(JSONUtils.Object2JSON(bean));
		}else if (args.getString(0).startsWith("ENA_")) {
			bean.setErrCode("E0027");
			bean.setErrMsg(ErrConsts.errInfoMap.get("E0027"));
			context.error(JSONUtils.Object2JSON(bean));
		}else {
			try {
				String signImage = DeviceStore.getCipherInfo(cordova.getActivity(), "KEY_SIGN_IMAGE" + args.getString(0));
				resultBean.setSignImage(signImage);
				context.success(JSONUtils.Object2JSON(resultBean));
			} catch (Exception e) {
				e.printStackTrace();
				bean.setErrCode("0001");
				bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + e.getMessage());
				context.error(JSONUtils.Object2JSON(bean));
			}
		}
	}

	/**
	 * Receives the outcome of every startActivityForResult call above. A null intent, or an intent
	 * from which APPUtils.onSuccess builds no entity, ends here without any reply to JavaScript.
	 * Otherwise several codes share a callback: 1009 and 1042, 1010 and 1013, 1031 and 1032, and
	 * 1005 and 1020 each go to one method, while 1007, 1011, 1034 and 1037 all go to
	 * findBackUserCallBack.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		if (intent == null) {
			return;
		}
		ResultEntity result = APPUtils.onSuccess(intent);
		if (result != null) {
			// Routing uses the code carried inside the entity rather than the requestCode argument
			// of this method.
			int reqCode = result.getRequestCode();
			switch (reqCode) {
			case 1031:// 设置指纹
				setFingerCallBack(result);
				break;
			case 1009:// 合同签章服务
			case 1042:// 签章任务(带签章图片)
				signDocuCallBack(result);
				break;
			case 1010:// 设置手写签名
				setHandWritingCallBack(result);
				break;
			case 1008:// 主动扫二维码签章
				qrSignDataCallBack(result);
				break;
			case 1001:// 被动扫二维码签名
				signDataCallBack(result);
				break;
			case 1002:// 带注册登录（二维码登录）
				loginCallBack(result);
				break;
			case 1005:// 激活码注册
				registerCallBack(result);
				break;
			case 1004:// 免注册登录（二维码登录）
				qrLoginCallBack(result);
				break;
			case 1020:// 游客注册
				registerCallBack(result);
				break;
			case 1007:// 找回用户
				findBackUserCallBack(result);
				break;
			case 1003:// 二维码自动注册
				qrRegisterCallBack(result);
				break;
			case 1014:// 自助注册接口带回用户信息
				// Code 1014 relies on the entity being a UserEntity, because the user fields read
				// in selfRegInfoCallBack exist only there.
				UserEntity userEntity = (UserEntity) result;
				selfRegInfoCallBack(userEntity);
				break;
			case 1012:// 自助注册
				selfRegisterCallBack(result);
				break;
			case 1013:// 将图片转换为手写签名接口
				setHandWritingCallBack(result);
				break;
			case 1011:// 免注册找回个人用户
				findBackUserCallBack(result);
				break;
			case 1034:// 免注册找回单位用户
				findBackUserCallBack(result);
				break;
			case 1015:
				// Code 1015 likewise relies on the entity being an OCRInfoBean, which
				// selfRegGetOcrCallBack serializes whole.
				OCRInfoBean ocrInfo = (OCRInfoBean) result;
				selfRegGetOcrCallBack(ocrInfo);
				break;
			case 1037:
				findBackUserCallBack(result);
				break;
			case 1032:
				setFingerCallBack(result);
				break;
			case 1035:
				signDataCallBack(result);
				break;
			case 1036:// 添加签名数据
				addSignDataJobCallBack(result);
				break;
			case 1038:// 单位印章
				enterPriseSealCallBack(result);
				break;
			case 1051:
			    // For offline signing the reply is rebuilt from intent extras rather than from the
			    // entity: hash, hash policy, signature, user certificate, text, the status from
			    // resultCode and the message from errMsg. offlineSignCallBack then tests that
			    // status.
			    OfflineSignResultEntity offlineSignResultEntity = new OfflineSignResultEntity();
                offlineSignResultEntity.setHash(intent.getStringExtra("OFFLINE_HASH_DATA"));
                offlineSignResultEntity.setHashPolicy(intent.getStringExtra("OFFLINE_HASH_POLICY"));
                offlineSignResultEntity.setSignatrue(intent.getStringExtra("OFFLINE_SIGNATURE"));
                offlineSignResultEntity.setSignCert(intent.getStringExtra("OFFLINE_USER_CERT"));
                offlineSignResultEntity.setText(intent.getStringExtra("OFFLINE_TEXT"));
                offlineSignResultEntity.setStatus(intent.getStringExtra("resultCode"));
                offlineSignResultEntity.setMsg(intent.getStringExtra("errMsg"));
				offlineSignCallBack(offlineSignResultEntity);
				break;
			case 1050:
				reqOfflineCertCallBack(result);
				break;
			}

		}

	}

	// 添加签名数据回调
	private void addSignDataJobCallBack(ResultEntity result) {
		// The callbacks share one pattern. Any status other than 0000, compared ignoring case,
		// becomes error 0001 with the table message followed by the SDK message. String
		// concatenation writes an absent message as null. On success this callback returns only
		// the msspID, in a RegisterResult.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			RegisterResult bean = new RegisterResult();
			bean.setMsspID(result.getMsspID());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// findbackUser
	public void findBackUserCallBack(ResultEntity result) {
		// Four recovery paths land here, so each recovery reply carries only the recovered msspID
		// and nothing about the user or enterprise.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {

			RegisterResult bean = new RegisterResult();
			bean.setMsspID(result.getMsspID());
			context.success(JSONUtils.Object2JSON(bean));

		}

	}

	@Override
	// login
	public void loginCallBack(ResultEntity result) {
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			SignDataResult bean = new SignDataResult();
			bean.setCert(result.getCert());
			// Only the first signature in the result's list is returned. The list must hold at
			// least one entry, or get(0) throws.
			bean.setSignData(result.getSignDatas().get(0).getSignature());
			bean.setSignJobId(result.getSignId());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// qrLogin
	public void qrLoginCallBack(ResultEntity result) {
		// Same reply shape as loginCallBack, but the signature comes from the entity's single
		// signData field.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			SignDataResult bean = new SignDataResult();
			bean.setCert(result.getCert());
			bean.setSignData(result.getSignData());
			bean.setSignJobId(result.getSignId());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// qrRegister
	public void qrRegisterCallBack(ResultEntity result) {
		// Returns the msspID produced by the QR registration flow in a RegisterResult.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			RegisterResult bean = new RegisterResult();
			bean.setMsspID(result.getMsspID());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// qrSignData
	public void qrSignDataCallBack(ResultEntity result) {
		// Returns the certificate, the signature and the entity's signId as the job id.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			SignDataResult bean = new SignDataResult();
			bean.setCert(result.getCert());
			bean.setSignData(result.getSignData());
			bean.setSignJobId(result.getSignId());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// registerCode
	public void registerCallBack(ResultEntity result) {
		// Serves both activation-code and guest registration, so callers of either receive the
		// same msspID-only RegisterResult.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {

			RegisterResult bean = new RegisterResult();
			bean.setMsspID(result.getMsspID());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// selfRegInfo
	public void selfRegInfoCallBack(UserEntity result) {
		// Copies msspID, user name, ID card number and phone number from the UserEntity into
		// SelfRegInfoResult. No other user fields go into the reply.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			SelfRegInfoResult resultBean = new SelfRegInfoResult();
			resultBean.setMsspID(result.getMsspID());
			resultBean.setUserName(result.getUserName());
			resultBean.setUserIdCardNumber(result.getUserIdCardNumber());
			resultBean.setUserPhoneNumber(result.getUserPhoneNumber());
			context.success(JSONUtils.Object2JSON(resultBean));
		}
	}

	@Override
	// selfRegister
	public void selfRegisterCallBack(ResultEntity result) {
		// Returns the msspID created by self-registration.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			RegisterResult bean = new RegisterResult();
			bean.setMsspID(result.getMsspID());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// setFinger
	public void setFingerCallBack(ResultEntity result) {
		// Used for both enabling and disabling fingerprint signing. Success carries only code 0000
		// and its table message.
		ResultBase bean = new ResultBase();
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			context.success(JSONUtils.Object2JSON(bean));
		}

	}

	@Override
	// setHandWriting
	public void setHandWritingCallBack(ResultEntity result) {
		// Status-only reply for both handwriting request codes. No image data is returned on
		// success.
		ResultBase bean = new ResultBase();
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// signData
	public void signDataCallBack(ResultEntity result) {
		// Also the target of code 1035 in onActivityResult. It returns the certificate, the
		// signature and the entity's signId as the job id.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			SignDataResult bean = new SignDataResult();
			bean.setCert(result.getCert());
			bean.setSignData(result.getSignData());
			bean.setSignJobId(result.getSignId());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// signDocu
	public void signDocuCallBack(ResultEntity result) {
		// For documents the entity's signId is returned as docuId, next to the certificate and the
		// signature. Both document request codes end here.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			SignDocuResult bean = new SignDocuResult();
			bean.setCert(result.getCert());
			bean.setSignData(result.getSignData());
			bean.setDocuId(result.getSignId());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	// getOcr
	public void selfRegGetOcrCallBack(OCRInfoBean result) {
		// On success the OCRInfoBean itself is serialized rather than copied into a separate
		// result bean.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			context.success(JSONUtils.Object2JSON(result));
		}
	}

	@Override
	// enterPrise
	public void enterPriseSealCallBack(ResultEntity result) {
		// On success the enterprise name and seal value are read from the entity's enterprise
		// result info, so that info must be present whenever the status is 0000.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			EnterpriseSealResult bean = new EnterpriseSealResult();
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			bean.setEnterpriseName(result.getEnterPriseResultInfo().getGongsiname());
			bean.setEnterpriseSealInfo(result.getEnterPriseResultInfo().getValue());
			context.success(JSONUtils.Object2JSON(bean));
		}

	}

	@Override
	// EnterPriseSealSingle
	public void enterPriseSealSingleCallBack(ResultEntity result) {
		// No request code leads here from onActivityResult. A successful reply carries code 0000,
		// the seal and the enterprise name.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));

		} else {
			EnterpriseSealSingleResult bean = new EnterpriseSealSingleResult();
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			bean.setEnterpriseSeal(result.getEnterpriseSeal());
			bean.setEnterpriseName(result.getEnterpriseName());
			context.success(JSONUtils.Object2JSON(bean));

		}

	}

	@Override
	// EnterPriseSealImage
	public void enterPriseSealImageSingleCallBack(ResultEntity result) {
		// No request code leads here from onActivityResult. A successful reply carries code 0000
		// and the enterprise image.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			EnterpriseSealImageResult bean = new EnterpriseSealImageResult();
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			bean.setEnterpriseImage(result.getEnterpriseImage());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}

	@Override
	public void reqOfflineCertCallBack(ResultEntity result) {
		// On success the whole ResultEntity is serialized rather than a result bean built for this
		// action.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			context.success(JSONUtils.Object2JSON(result));
		}
	}

	@Override
	public void offlineSignCallBack(OfflineSignResultEntity result) {
		// Receives the entity rebuilt from extras in onActivityResult. On success it is serialized
		// whole, including hash, hash policy, signature, certificate and text.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			context.success(JSONUtils.Object2JSON(result));
		}
	}
	
	/**
	 * Returns the external storage root as a string when the storage state is mounted, and null
	 * otherwise.
	 */
	public static String getSDPath() {
		String sdPath = null;
		boolean sdCardExit = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExit) {
			sdPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdPath;
	}

	@Override
	public void getDocuInfoCallBack(ResultEntity result) {
		// On success the entity must be a DocInfoResultEntity. Its location string is parsed as
		// JSON into SealLocation, so the reply nests a location object, while the document status,
		// URL and signature image are copied as they are.
		if (!result.getStatus().equalsIgnoreCase("0000")) {
			ResultBase bean = new ResultBase();
			bean.setErrCode("0001");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0001") + result.getMsg());
			context.error(JSONUtils.Object2JSON(bean));
		} else {
			DocInfoResultEntity entity = (DocInfoResultEntity) result;
			DocuInfoResult bean = new DocuInfoResult();
			bean.setErrCode("0000");
			bean.setErrMsg(ErrConsts.errInfoMap.get("0000"));
			bean.setDocuStatus(entity.getDocuStatus());
			bean.setDocuURL(entity.getDocuURL());
			bean.setLocation(JSONUtils.JSON2Object(entity.getLocation(), SealLocation.class));
			bean.setPersionSingImage(entity.getPersionSingImage());
			context.success(JSONUtils.Object2JSON(bean));
		}
	}
}
