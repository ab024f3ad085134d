package com.renmeto.videochat.app.mvp.common;

/**
 * Base of the screens that hand their work to a presenter; the screen keeps the presenter and
 * drives it from its own lifecycle, on top of what BaseActivity does.
 */
public abstract class BaseMvpActivity extends BaseActivity {
}
