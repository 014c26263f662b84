package config

/**
 * A feature the effect screen may be opened with.
 */
class EffectConfig(val feature: String?)
