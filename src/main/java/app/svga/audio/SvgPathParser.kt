/*
 * Turns SVG path data into an Android Path, handling M, L, C, Q, H, V and Z in both absolute and
 * relative forms. parseTo splits the data on command letters and hands each parameter run to
 * applySegment together with the last command seen. applySegment keeps a running cursor across
 * segments, which H and V need for their missing coordinate. The first result is cached and copied
 * into every later target path.
 */
package app.svga.audio

import android.graphics.Path
import math.Vec3
import java.util.StringTokenizer

internal class SvgPathParser(
    originValue: String,
) {
    private var path: Path? = null
    // Current point, carried across segments so H and V can read it.
    private var lastCursor = Vec3(0f, 0f, 0f)
    /**
     * Commas become spaces, so splitting parameters on spaces handles both separators.
     */
    private val pathData =
            if (originValue.contains(",")) originValue.replace(",", " ") else originValue

    /**
     * Reads up to six floats into positional slots and then draws the command; S, T, A or an empty
     * command change neither the path nor the cursor.
     */
    private fun applySegment(
            path: Path,
            command: String,
            tokenizer: StringTokenizer,
    ) {
        // Missing parameters stay 0, and any tokens after the sixth are read but dropped.
        var index = 0
        var firstParam = 0f
        var secondParam = 0f
        var thirdParam = 0f
        var fourthParam = 0f
        var fifthParam = 0f
        var sixthParam = 0f
        // A token that fails float parsing ends the loop, keeping the values already read and
        // leaving the rest at 0.
        try {
            while (tokenizer.hasMoreTokens()) {
                val token = tokenizer.nextToken()
                if (token.isEmpty()) continue
                if (index == 0) {
                    firstParam = token.toFloat()
                }
                if (index == 1) {
                    secondParam = token.toFloat()
                }
                if (index == 2) {
                    thirdParam = token.toFloat()
                }
                if (index == 3) {
                    fourthParam = token.toFloat()
                }
                if (index == 4) {
                    fifthParam = token.toFloat()
                }
                if (index == 5) {
                    sixthParam = token.toFloat()
                }
                index++
            }
        } catch (e: Exception) {
        }

        // H and V read this cursor, which carries the current point between segments.
        if (command == "M") {
            path.moveTo(firstParam, secondParam)
            lastCursor = Vec3(firstParam, secondParam, 0f)
        } else if (command == "m") {
            path.rMoveTo(firstParam, secondParam)
            // Relative moves advance the cursor from its previous value, e.g. cursor (50,40) with
            // m 5 5 gives (55,45).
            lastCursor = Vec3(lastCursor.x + firstParam, lastCursor.y + secondParam, 0f)
        }
        if (command == "L") {
            path.lineTo(firstParam, secondParam)
            lastCursor = Vec3(firstParam, secondParam, 0f)
        } else if (command == "l") {
            path.rLineTo(firstParam, secondParam)
            lastCursor = Vec3(lastCursor.x + firstParam, lastCursor.y + secondParam, 0f)
        }
        // For curves the cursor ends at the endpoint, the fifth and sixth values, not at a control
        // point.
        if (command == "C") {
            path.cubicTo(
                    firstParam,
                    secondParam,
                    thirdParam,
                    fourthParam,
                    fifthParam,
                    sixthParam
            )
            lastCursor = Vec3(fifthParam, sixthParam, 0f)
        } else if (command == "c") {
            path.rCubicTo(
                    firstParam,
                    secondParam,
                    thirdParam,
                    fourthParam,
                    fifthParam,
                    sixthParam
            )
            lastCursor = Vec3(lastCursor.x + fifthParam, lastCursor.y + sixthParam, 0f)
        }
        if (command == "Q") {
            path.quadTo(firstParam, secondParam, thirdParam, fourthParam)
            lastCursor = Vec3(thirdParam, fourthParam, 0f)
        } else if (command == "q") {
            path.rQuadTo(firstParam, secondParam, thirdParam, fourthParam)
            lastCursor = Vec3(lastCursor.x + thirdParam, lastCursor.y + fourthParam, 0f)
        }
        // For "H50" with the cursor at (30,40), this draws to (50,40) and moves the cursor there.
        if (command == "H") {
            path.lineTo(firstParam, lastCursor.y)
            lastCursor = Vec3(firstParam, lastCursor.y, 0f)
        } else if (command == "h") {
            path.rLineTo(firstParam, 0f)
            lastCursor = Vec3(lastCursor.x + firstParam, lastCursor.y, 0f)
        }
        if (command == "V") {
            path.lineTo(lastCursor.x, firstParam)
            lastCursor = Vec3(lastCursor.x, firstParam, 0f)
        } else if (command == "v") {
            path.rLineTo(0f, firstParam)
            lastCursor = Vec3(lastCursor.x, lastCursor.y + firstParam, 0f)
        }
        // Closing leaves lastCursor unchanged, so a following H or V measures from the last drawn
        // endpoint.
        if (command == "Z") {
            path.close()
        } else if (command == "z") {
            path.close()
        }
    }

    /**
     * Once a path has been built, later calls copy the cached path and skip parsing, so the cursor
     * state is not rebuilt.
     */
    fun parseTo(toPath: Path) {
        val cachedPath = path
        if (cachedPath != null) {
            toPath.set(cachedPath)
            return
        }
        val tempPath = Path()
        // Returning the delimiters makes tokens alternate between command letters and parameter
        // runs; "M10 20L30 40" gives M, "10 20", L, "30 40".
        val tokenizer =
                StringTokenizer(
                        pathData, "MLHVCSQTAZmlhvcsqtaz", true /* returnDelimiters */,
                )
        var command = ""
        while (tokenizer.hasMoreTokens()) {
            val token = tokenizer.nextToken()
            if (token.isEmpty()) continue
            if (SvgPathCommands.commands.contains(token)) {
                // Z and z take no parameters, so they are drawn as soon as they appear instead of
                // waiting for a parameter run.
                if (token == "Z" || token == "z") {
                    this.applySegment(
                            tempPath,
                            token,
                            StringTokenizer("", "")
                    )
                }
                command = token
                continue
            }
            // A parameter run before any command letter arrives with an empty command and draws
            // nothing.
            this.applySegment(
                    tempPath,
                    command,
                    StringTokenizer(token, " ")
            )
        }
        // The path is cached only after a full pass over the data.
        this.path = tempPath
        toPath.set(tempPath)
    }
}
