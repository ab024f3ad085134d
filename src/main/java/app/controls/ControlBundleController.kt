package app.controls

import d8.a_2
import n7.b_2

/**
 * Adds no members; the bundle goes straight to the superclass constructor.
 */
class ControlBundleController(controlBundle: b_2) : a_2(controlBundle)
