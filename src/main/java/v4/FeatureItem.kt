package v4

import entity.ContentItem

/**
 * A feature of the making screen, shown as a content entry; a feature with children opens them.
 */
class FeatureItem(imageUrl: String?, title: String, val children: List<FeatureItem>) :
    ContentItem(imageUrl, title)
