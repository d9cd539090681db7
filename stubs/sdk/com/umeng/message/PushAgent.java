// Stand-in for Umeng's PushAgent: there is no push server. It keeps its enabled flag, the push service
// class and a registration id made once from the package name (stable across runs). A message is
// delivered as Umeng delivers it: the registered service (an UmengBaseIntentService) is started with
// the message JSON in the extra "body"; nothing here sends one.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final String registrationId;
    private boolean enabled;
    private Class<? extends UmengBaseIntentService> pushIntentServiceClass;

    private PushAgent(Context context) {
        String seed = "umeng-push:" + context.getPackageName();
        registrationId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void onAppStart() {
    }

    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }
}
