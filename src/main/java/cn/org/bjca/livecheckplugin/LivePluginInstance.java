/*
 * Checks a live-check request from a calling Activity and, if the count, callback and camera all
 * pass, sets up a builder with a fixed list of four action codes and opens the live-check screen.
 * One shared instance is created lazily through getInstance.
 */
package cn.org.bjca.livecheckplugin;

import android.app.Activity;
import android.widget.Toast;

import cn.org.bjca.livecheckplugin.ui.LiveActivity;
import cn.org.bjca.livecheckplugin.util.CameraUtil;
import cn.org.bjca.livecheckplugin.util.Components;
import cn.org.bjca.livecheckplugin.util.Contants;

import java.util.ArrayList;

public class LivePluginInstance {
	
	public static LivePluginInstance instance;

	private LivePluginInstance(){}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static LivePluginInstance getInstance(){
		if(instance == null){
			instance = new LivePluginInstance();
		}
		return instance;
	}
	
	/**
	 * @param context 调用Activity上下文
	 * @param live_count 活体操作数量
	 * @param callBack 活体检测结果回调
	 */
	public void startLiveCheck(Activity context,int live_count,LiveResultCallBack callBack){
		if(context == null || !(context instanceof Activity)){
			throw new IllegalArgumentException("Context parameter error");
		}
		// Accepted counts run from 1 to 4, the same as the number of codes added to the list
		// below; 0, a negative or 5 only shows a toast and starts nothing.
		if(live_count <= 0 || live_count > 4){
			Toast.makeText(context, "参数错误", Toast.LENGTH_LONG).show();
		}else{
			if(callBack == null){
				Toast.makeText(context, "参数错误", Toast.LENGTH_LONG).show();
			}else{
				// The camera is checked before any builder work, so an unusable camera shows an
				// alert and returns without opening the screen.
				if(!CameraUtil.isCameraUseable()){
					Components.showAlert(context, "摄像头不可用,请在设置中开启摄像头权限", null);
					return;
				}
				ArrayList<Integer> lives = new ArrayList<Integer>();
				lives.add(1004);
				lives.add(1005);
				lives.add(1000);
				lives.add(1001);
				Bulider bulider = new Bulider();
				bulider.setLicence(Contants.licence)
				.isFrontHack(true)
				.setLiveResultCallBack(callBack)
				.setLives(lives,live_count)
				.setLiveTime(10*3)
				.startActivity(context, LiveActivity.class);
			}
		}
	}
}
