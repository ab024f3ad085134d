/*
 * Converts between epoch times and LocalDateTime in a given zone, which defaults to the system
 * zone.
 */
package time.conversion

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * toLong truncates toward zero, so 1.9 seconds becomes 1 second and any fraction is dropped.
 */
fun epochSecondsToLocalDateTime(
    seconds: Double,
    zoneId: ZoneId = ZoneId.systemDefault()
): LocalDateTime = Instant.ofEpochSecond(seconds.toLong())
    .atZone(zoneId)
    .toLocalDateTime()

fun Double?.epochSecondsToLocalDateTimeOrNull(
    zoneId: ZoneId = ZoneId.systemDefault()
): LocalDateTime? = this?.let {
    epochSecondsToLocalDateTime(it, zoneId)
}

/**
 * This returns milliseconds, while the functions above take seconds.
 */
fun LocalDateTime.localDateTimeToEpochMillis(
    zoneId: ZoneId = ZoneId.systemDefault()
): Long = this.atZone(zoneId).toInstant().toEpochMilli()
