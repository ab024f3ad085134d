/*
 * Abstract base for beauty effects that passes null to EffectBase and leaves subclasses to supply
 * effect parameters and a BaseSingleController.
 */
package app.beauty.effect

import com.faceunity.core.controller.BaseSingleController
import effect.EffectBase

abstract class BeautyEffectBase protected constructor(): EffectBase(null) {

    /**
     * LinkedHashMap keeps parameters in insertion order, and the return type allows null for an
     * effect with no parameters.
     */
    protected abstract fun getEffectParams(): LinkedHashMap<String, Any>?

    protected abstract fun getController(): BaseSingleController

}
