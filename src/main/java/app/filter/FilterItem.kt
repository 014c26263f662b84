package app.filter

/**
 * A type the MVP view contracts name.
 */
class FilterItem
