/*
 * Stand-in for the licensed face live-check screen. It shows LiveLayoutUtils' live view with the
 * start and step pages and the countdown; the live-check engine behind it needs a licence key,
 * and none has been issued (Contants.licence), so it refuses every check and reports a failed
 * LiveResult to the callback.
 */
package cn.org.bjca.livecheckplugin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.org.bjca.livecheckplugin.Bulider;
import cn.org.bjca.livecheckplugin.LiveResult;
import cn.org.bjca.livecheckplugin.ResultCode;
import cn.org.bjca.livecheckplugin.view.CustomViewPager;

public class LiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout liveView = LiveLayoutUtils.getLiveView(this);
        CustomViewPager pager = (CustomViewPager) liveView.findViewWithTag("VIEW_PAGER");
        pager.addView(LiveLayoutUtils.getDetectStartView(this));
        pager.addView(LiveLayoutUtils.getDetectStepView(this));
        setContentView(liveView);
        LiveResult refused = new LiveResult();
        refused.setErrCode(ResultCode.FAIL);
        finish();
        Bulider.getLiveResultCallBack().onLiveResult(refused);
    }
}
