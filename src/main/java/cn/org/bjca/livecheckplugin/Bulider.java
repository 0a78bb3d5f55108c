package cn.org.bjca.livecheckplugin;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Collects a live check's settings and starts the live-check screen with them. The screen takes
 * the callback from getLiveResultCallBack.
 */
public class Bulider {

    private static LiveResultCallBack liveResultCallBack;

    private String licence;
    private boolean frontHack;
    private ArrayList<Integer> lives;
    private int liveCount;
    private int liveTime;

    public Bulider setLicence(String licence) {
        this.licence = licence;
        return this;
    }

    public Bulider isFrontHack(boolean frontHack) {
        this.frontHack = frontHack;
        return this;
    }

    public Bulider setLiveResultCallBack(LiveResultCallBack callBack) {
        liveResultCallBack = callBack;
        return this;
    }

    /**
     * The check asks for the first count actions of lives.
     */
    public Bulider setLives(ArrayList<Integer> lives, int count) {
        this.lives = lives;
        this.liveCount = count;
        return this;
    }

    /**
     * Seconds the person has for the check.
     */
    public Bulider setLiveTime(int liveTime) {
        this.liveTime = liveTime;
        return this;
    }

    public void startActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("LICENCE", licence);
        intent.putExtra("FRONT_HACK", frontHack);
        intent.putIntegerArrayListExtra("LIVES", new ArrayList<Integer>(lives.subList(0, liveCount)));
        intent.putExtra("LIVE_TIME", liveTime);
        activity.startActivity(intent);
    }

    public static LiveResultCallBack getLiveResultCallBack() {
        return liveResultCallBack;
    }
}
