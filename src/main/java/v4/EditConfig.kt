package v4

import java.io.Serializable

/**
 * The edit screen's configuration: the functions it offers.
 */
data class EditConfig(val functions: ArrayList<FunctionItem>) : Serializable
