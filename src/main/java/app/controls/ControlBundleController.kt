/*
 * Controller that passes its bundle data straight on to BaseControlController.
 */
package app.controls

import control.BaseControlController
import com.faceunity.core.entity.FUBundleData

class ControlBundleController(controlBundle: FUBundleData) : BaseControlController(controlBundle)
