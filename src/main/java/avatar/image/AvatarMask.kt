/*
 * Masks that a rendered avatar image can take: none, or circle.
 */
package avatar.image

public enum class AvatarMask {
    NONE,
    CIRCLE
}
