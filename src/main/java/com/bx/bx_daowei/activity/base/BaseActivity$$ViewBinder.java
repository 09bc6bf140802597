/*
 * Empty ButterKnife binder for BaseActivity whose bind and unbind do nothing; subclass binders
 * extend it as a no-op parent.
 */
package com.bx.bx_daowei.activity.base;

import butterknife.ButterKnife;

/**
 * Binder of BaseActivity (it binds no views); each screen's binder extends it.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
