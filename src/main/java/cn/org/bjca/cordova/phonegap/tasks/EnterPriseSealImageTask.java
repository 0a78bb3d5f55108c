/*
 * Builds an enterprise's list of seal images for the plugin. Given an access token already
 * obtained, the company name and a list of seals, it downloads each seal's image and reports the
 * result through SignetCallBack with request code 1038. Unlike the single-image task, it shows no
 * progress dialog and does not log in. Images are fetched in list order, one request per seal, on
 * the background thread.
 */
package cn.org.bjca.cordova.phonegap.tasks;

import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.core.EnterPriseSealUtil;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.bean.EnterPriseImage;
import cn.org.bjca.signet.helper.bean.EnterpriseResultInfo;
import cn.org.bjca.signet.helper.bean.EnterpriseSeal;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaPlugin;

public class EnterPriseSealImageTask extends AsyncTask<Void, Void, Boolean> {

	private Context mContext;
	private String errMsg = "";
	private CordovaPlugin mPlugin;
	private List<EnterpriseSeal> mList;
	private List<EnterPriseImage> eLists;
	private String accessToken;
	private String enterPriseName;
	private EnterpriseResultInfo enterPriseResultInfo;

	public EnterPriseSealImageTask(Context context, CordovaPlugin plugin, String mToken, List<EnterpriseSeal> list, String name) {
		mContext=context;
		accessToken = mToken;
		mList = list;
		enterPriseName = name;
		mPlugin = plugin;
		enterPriseResultInfo = new EnterpriseResultInfo();
		eLists = new ArrayList<>();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		SignetConfig.init(mContext);
		SignDataUtil.initSignet(mContext);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String url = SignetConfig
				.getSignetConfigInfo("SERVICE_URL");
		url = url.replace("/MSSPServer/m/", "");
		boolean netReachable = HTTPUtils.netWorkAvaliable(url);
		// Network reachability is the only failure this method reports. errMsg is never assigned
		// in this class, so a failed result always carries the network-unavailable message.
		if (!netReachable) {
			return false;
		}
		enterPriseResultInfo.setGongsiname(enterPriseName);
		EnterPriseSealUtil mEnterSealUtil = new EnterPriseSealUtil();
		// An empty seal list still succeeds, giving the company name with an empty image list.
		// Each returned image string gets the PNG data-URI prefix, whatever the call returned.
		for (int i = 0; i < mList.size(); i++) {
			String str = mEnterSealUtil.getEnterPriseSealImage(accessToken, mList.get(i).getImageID());
			EnterPriseImage eInfo = new EnterPriseImage();
			eInfo.setName(mList.get(i).getName());
			eInfo.setImgurl("data:image/png;base64,"+str);
			eLists.add(eInfo);
		}
		enterPriseResultInfo.setValue(eLists);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		ResultEntity en=new ResultEntity();
		if(result){
			en.setEnterPriseResultInfo(enterPriseResultInfo);
			en.setMsg("SUCCESS");
			en.setRequestCode(1038);
			en.setStatus("0000");
		}else {
			en.setRequestCode(1038);
			en.setStatus("E0011");
			if("".equals(errMsg)){
				en.setMsg("当前网络不可用，请检查网络连接");
			}else {
				en.setMsg(errMsg);
			}
		}
		((SignetCallBack) mPlugin).enterPriseSealCallBack(en);
		super.onPostExecute(result);
	}

}
