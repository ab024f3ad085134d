package com.renmeto.videochat.app.mvp.common;

/**
 * Base of plain content screens, with BaseActivity's insets, dialog and lifecycle handling.
 */
public abstract class BaseCommonActivity extends BaseActivity {
}
