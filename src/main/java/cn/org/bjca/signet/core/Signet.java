package cn.org.bjca.signet.core;

import android.content.Context;

import cn.org.bjca.signet.DeviceStore;

/**
 * The SDK's stored properties: the user list and each user's certificates, kept in the cipher
 * store.
 */
public class Signet {

    private Context context;

    public Signet(Context context) {
        this.context = context;
    }

    public String getProperty(String key) {
        return DeviceStore.getCipherInfo(context, key);
    }
}
