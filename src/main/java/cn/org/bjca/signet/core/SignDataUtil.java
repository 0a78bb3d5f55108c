package cn.org.bjca.signet.core;

import android.content.Context;

import cn.org.bjca.signet.SignetConfig;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Readies what the device's signing needs: the settings and the crypto provider.
 */
public class SignDataUtil {

    public static synchronized void initSignet(Context context) {
        SignetConfig.init(context);
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }
}
