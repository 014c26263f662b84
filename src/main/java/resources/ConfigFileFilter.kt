/*
 * Filters directory entries by a case-sensitive name prefix; an empty prefix accepts every file.
 * OutdatedConfigFilter is the same class under another name.
 */
package resources

import java.io.File
import java.io.FilenameFilter

/**
 * Accepts the config files whose names start with [prefix].
 */
class ConfigFileFilter(private val prefix: String) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.startsWith(prefix)
}

/** The config files of a prefix that a rewrite replaces. */
typealias OutdatedConfigFilter = ConfigFileFilter
