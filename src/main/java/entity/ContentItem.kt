package entity

/**
 * One entry of a content list: its image and title.
 */
open class ContentItem(val imageUrl: String?, val title: String)
