package f5

/**
 * A masterplate (template) of a home page list.
 */
data class PageTemplateEntity(val id: String, val title: String?)
