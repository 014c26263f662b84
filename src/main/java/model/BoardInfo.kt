package model

/**
 * The effect board tab that is shown.
 */
class BoardInfo(val tabIndex: Int)
