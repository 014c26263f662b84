package f5

/**
 * An order the API made for a pay option: its order info as the chosen way of paying takes it.
 */
data class PayOrder(val orderInfo: String)
