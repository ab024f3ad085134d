package app.access

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Looks up the [KSerializer] for this class in the serializers module of [json].
 */
internal fun <T> Class<T>.serializerFor(json: Json): KSerializer<T> =
    json.serializersModule.serializer(this) as KSerializer<T>
