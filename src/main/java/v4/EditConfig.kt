package v4

/**
 * The edit screen's configuration: the functions it offers.
 */
data class EditConfig(val functions: ArrayList<FunctionItem>)
