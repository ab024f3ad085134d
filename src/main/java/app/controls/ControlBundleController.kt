package app.controls

import d8.a_2
import com.faceunity.core.entity.FUBundleData

/**
 * Adds no members; the bundle goes straight to the superclass constructor.
 */
class ControlBundleController(controlBundle: FUBundleData) : a_2(controlBundle)
