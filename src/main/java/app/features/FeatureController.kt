/*
 * Single controller whose b hook sends three values from the given feature data into the base c
 * call.
 */
package app.features

import com.faceunity.core.controller.BaseSingleController
import n7.e_2

class FeatureController : BaseSingleController() {
    override fun b(featuresData: e_2) {
        c(featuresData.a(), featuresData.b()) {
            s(featuresData.d())
        }
    }
}
