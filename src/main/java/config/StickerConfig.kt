package config

/**
 * The sticker settings the effect screen is opened with.
 */
class StickerConfig
