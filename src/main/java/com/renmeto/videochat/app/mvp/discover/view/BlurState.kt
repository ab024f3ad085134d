/*
 * Four states the match blur controller moves between, each one a single object.
 */
package com.renmeto.videochat.app.mvp.discover.view

sealed class BlurState {
    object ReadyState : BlurState()
    object HiddenState : BlurState()
    object RevealedState : BlurState()
    object CountdownState : BlurState()
}
