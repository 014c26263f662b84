package entity

/**
 * How far an upload or compose has got, in percent.
 */
data class ProgressData(val percent: Int)
