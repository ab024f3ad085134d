/*
 * Enum with two constants, TypeLine and TypeLock, and no fields.
 */
package profile

enum class LineLockType {
    TypeLine,
    TypeLock
}
