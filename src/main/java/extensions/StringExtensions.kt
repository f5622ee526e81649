package extensions

/**
 * Prefix helpers used by the bean codecs: prefixes match regardless of case, so "mecard:" and
 * "MECARD:" are the same.
 */
fun String.hasPrefix(prefix: String): Boolean {
    return startsWith(prefix, ignoreCase = true)
}

/**
 * The text after the prefix, or the text unchanged when it does not start with it.
 */
fun String.stripPrefix(prefix: String): String {
    return if (hasPrefix(prefix)) substring(prefix.length) else this
}

/**
 * Appends prefix, value and suffix only when the value is not blank.
 */
fun StringBuilder.appendField(prefix: String, value: String?, suffix: String): StringBuilder {
    if (!value.isNullOrBlank()) {
        append(prefix).append(value).append(suffix)
    }
    return this
}
