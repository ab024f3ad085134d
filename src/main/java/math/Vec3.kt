package math

/** A point of a path: x, y and z. */
class Vec3(val x: Float, val y: Float, val z: Float)
