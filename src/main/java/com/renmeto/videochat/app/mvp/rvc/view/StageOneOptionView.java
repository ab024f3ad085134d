/*
 * An empty ViewComponent subclass with no members of its own.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import component.ViewComponent;

public class StageOneOptionView extends ViewComponent {
}
