/*
 * Fixes the startup order of every screen. onCreate stores the application object, then calls the
 * overridable hooks in turn. All clicks are routed through widgetClick.
 */
package com.bx.bx_daowei.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bx.bx_daowei.util.MyApplication;

/**
 * Base of every screen: sets the layout, binds the views, then loads data and wires the widgets.
 */
public class BaseActivity extends Activity implements View.OnClickListener {
    protected MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        // The layout must be set before ButterKnife.bind, initData and initWidget, because all of
        // them look up views in it.
        setRootView();
        ButterKnife.bind(this);
        initData();
        initWidget();
    }

    public void setRootView() {
    }

    public void initData() {
    }

    public void initWidget() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Subclasses register this activity as the click listener and handle clicks by overriding
        // widgetClick.
        widgetClick(v);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
