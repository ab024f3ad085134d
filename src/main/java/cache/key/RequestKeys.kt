/*
 * Provides a comparator that treats two ImageRequest objects as equal when every field in a fixed
 * list matches: context, data, cache keys, bitmap settings, transformations, headers, cache
 * policies, size resolver, scale, precision and parameters. Its hash covers the same fields, so
 * any two requests it calls equal hash alike. Values that are not both requests use ordinary
 * equality and hashing.
 */
package cache.key

import coil.request.ImageRequest

object RequestKeys {

    @JvmStatic
    val requestComparator: KeyComparator = object : KeyComparator {
        override fun equals(first: Any?, second: Any?): Boolean {
            // Identity check first, which also makes two nulls equal.
            if (first === second) return true

            // When only one side is a request, or neither is, the comparison falls to the plain
            // equality below.
            if (first is ImageRequest && second is ImageRequest) {
                return first.context == second.context
                        && first.data == second.data
                        && first.placeholderMemoryCacheKey == second.placeholderMemoryCacheKey
                        && first.memoryCacheKey == second.memoryCacheKey
                        && first.diskCacheKey == second.diskCacheKey
                        && first.bitmapConfig == second.bitmapConfig
                        && first.colorSpace == second.colorSpace
                        && first.transformations == second.transformations
                        && first.headers == second.headers
                        && first.allowConversionToBitmap == second.allowConversionToBitmap
                        && first.allowHardware == second.allowHardware
                        && first.allowRgb565 == second.allowRgb565
                        && first.premultipliedAlpha == second.premultipliedAlpha
                        && first.memoryCachePolicy == second.memoryCachePolicy
                        && first.diskCachePolicy == second.diskCachePolicy
                        && first.networkCachePolicy == second.networkCachePolicy
                        && first.sizeResolver == second.sizeResolver
                        && first.scale == second.scale
                        && first.precision == second.precision
                        && first.parameters == second.parameters
            } else {
                // Kotlin == deals with null on either side before it calls equals.
                return first == second
            }
        }

        // This field list must match the one in equals, or equal requests could hash differently.
        override fun hashCode(value: Any?): Int {
            // For null, Kotlin's hashCode extension returns 0. Other non-request values use their
            // own hash.
            val request = value as? ImageRequest ?: return value.hashCode()

            // Each field is folded in as 31*result+fieldHash. For example, a result of 10 and a
            // next hash of 3 give 313.
            var result = request.context.hashCode()
            result = 31 * result + request.data.hashCode()
            // A missing nullable key adds 0 instead of throwing.
            result = 31 * result + (request.placeholderMemoryCacheKey?.hashCode() ?: 0)
            result = 31 * result + (request.memoryCacheKey?.hashCode() ?: 0)
            result = 31 * result + (request.diskCacheKey?.hashCode() ?: 0)
            result = 31 * result + request.bitmapConfig.hashCode()
            result = 31 * result + (request.colorSpace?.hashCode() ?: 0)
            result = 31 * result + request.transformations.hashCode()
            result = 31 * result + request.headers.hashCode()
            result = 31 * result + request.allowConversionToBitmap.hashCode()
            result = 31 * result + request.allowHardware.hashCode()
            result = 31 * result + request.allowRgb565.hashCode()
            result = 31 * result + request.premultipliedAlpha.hashCode()
            result = 31 * result + request.memoryCachePolicy.hashCode()
            result = 31 * result + request.diskCachePolicy.hashCode()
            result = 31 * result + request.networkCachePolicy.hashCode()
            result = 31 * result + request.sizeResolver.hashCode()
            result = 31 * result + request.scale.hashCode()
            result = 31 * result + request.precision.hashCode()
            result = 31 * result + request.parameters.hashCode()
            // Overflow wraps in Int arithmetic. Equal requests run the same steps, so they still
            // end with the same value.
            return result
        }
    }
}
