package bean

/**
 * A template shown on the result screen: its image and title.
 */
data class TemplateItem(val image: String?, val title: String?)
