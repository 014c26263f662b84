package p4

/**
 * Posted on EventBus when a template is chosen: its id and category.
 */
data class TemplateSelectedEvent(val id: String, val categoryId: String)
