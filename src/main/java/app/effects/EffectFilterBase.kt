/*
 * Abstract base for effect models created with a null parent argument; subclasses supply a
 * parameter map and a controller.
 */
package app.effects

import com.faceunity.core.controller.BaseSingleController
import effectmodel.BaseEffectModel

abstract class EffectFilterBase protected constructor() : BaseEffectModel(null) {
    protected abstract fun getParams(): LinkedHashMap<*, *>
    protected abstract fun createController(): BaseSingleController
}
