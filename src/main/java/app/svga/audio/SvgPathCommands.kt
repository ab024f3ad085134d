package app.svga.audio

/**
 * The SVG path command letters SvgPathParser splits on, in both cases.
 */
internal object SvgPathCommands {
    val commands: Set<String> = setOf(
        "M", "L", "H", "V", "C", "S", "Q", "T", "A", "Z",
        "m", "l", "h", "v", "c", "s", "q", "t", "a", "z",
    )
}
