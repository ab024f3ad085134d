package avatar.image

/**
 * Holds one AvatarImageState snapshot. Changes go through toBuilder(), update and build(), which
 * produce a new instance.
 */
internal class AvatarRendering(builder: RenderingBuilder) {
    val state: AvatarImageState = builder.state

    constructor() : this(RenderingBuilder())

    internal class RenderingBuilder {
        var state: AvatarImageState = AvatarImageState()
            private set

        constructor()

        /**
         * Creates a [RenderingBuilder] from a [AvatarRendering].
         *
         * @param rendering The [AvatarRendering] from where to create from.
         */
        constructor(rendering: AvatarRendering) {
            state = rendering.state
        }

        fun build(): AvatarRendering {
            return AvatarRendering(this)
        }

        fun update(stateUpdate: (AvatarImageState) -> AvatarImageState): RenderingBuilder {
            // The lambda receives the current state and its result replaces it, so chained updates
            // apply in call order.
            state = stateUpdate(state)
            return this
        }
    }

    /**
     * Creates a [RenderingBuilder] from this [AvatarRendering].
     */
    fun toBuilder(): RenderingBuilder {
        return RenderingBuilder(this)
    }
}
