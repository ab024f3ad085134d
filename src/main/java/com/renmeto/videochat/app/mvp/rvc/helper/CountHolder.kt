/*
 * A singleton reached through shared that exposes a stored count and whether that count is above
 * zero.
 */
package com.renmeto.videochat.app.mvp.rvc.helper

class CountHolder private constructor() {

    /**
     * The holder object is initialized on first access, so the single instance is created lazily.
     */
    private object CountHolderInstance {
        val shared: CountHolder = CountHolder()
    }
    private var count: Int = 0

    fun getCount(): Int {
        return count
    }

    fun hasCount(): Boolean {
        return getCount() > 0
    }

    companion object {
        val shared: CountHolder = CountHolderInstance.shared
    }
}
