/*
 * Wraps a TypingIndicatorCellState that is changed only through a Builder: toBuilder copies the
 * current state into a new Builder, and build creates a fresh rendering.
 */
package chat.typing

class TypingIndicatorRendering {
    val state : TypingIndicatorCellState
    constructor(builder: Builder) {
        this.state = builder.state
    }
    constructor() : this(Builder()) {

    }
    fun toBuilder() : Builder {
        return Builder(this)
    }
    class Builder {
        var state : TypingIndicatorCellState = TypingIndicatorCellState()
            private set

        constructor()

        constructor(rendering: TypingIndicatorRendering) {
            this.state = rendering.state
        }

        fun build() : TypingIndicatorRendering {
            return TypingIndicatorRendering(this)
        }
        /**
         * The lambda receives the current state and its result replaces it; returning this allows
         * chained updates before build.
         */
        fun updateState(stateUpdate : ( (TypingIndicatorCellState) -> TypingIndicatorCellState)) : Builder {
            this.state = stateUpdate(this.state)
            return this
        }
    }
}
