/*
 * Application class. It sets up Fresco when the process starts and keeps one lazily created login
 * state for the whole app. get reaches the application from any context, and loginState handles an
 * expired login by clearing the stored auth code and showing the server's message.
 */
package com.bx.bx_daowei.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.bx.bx_daowei.entity.LoginStateEntity;
import com.bx.frame.parser.ServiceBaseEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * 应用入口，持有登录信息
 */
public class MyApplication extends Application {

    private LoginStateEntity loginState;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco without its native code (it can't load here)
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
    }

    public LoginStateEntity getLoginState() {
        // Made on first use and then reused, so every caller shares one LoginStateEntity.
        if (loginState == null) {
            loginState = new LoginStateEntity(this);
        }
        return loginState;
    }

    public static MyApplication get(Context context) {
        // The cast holds only when this class is the application named in the manifest; otherwise
        // it throws ClassCastException.
        return (MyApplication) context.getApplicationContext();
    }

    /**
     * 登录过期(3100002)：清除authCode并提示
     */
    public static void loginState(Activity activity, ServiceBaseEntity entity) {
        get(activity).getLoginState().setAuthCode("");
        Toast.makeText(activity, entity.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
