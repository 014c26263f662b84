package f5

/**
 * A membership plan the pay screen offers.
 */
data class PayOption(val title: String?)
