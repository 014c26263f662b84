package app.entity

/**
 * A type the MVP view contracts name.
 */
class DataEntity
