package app.config;

/**
 * Posted when the VIP store opened from a sticker closes.
 */
public class StickerEvent {
}
