package com.welteno.barcodescanner.qrcodescanner.bean

import extensions.hasPrefix
import extensions.stripPrefix

import java.io.Serializable

/**
 * An app link: a Play Store address naming a package, e.g.
 * "https://play.google.com/store/apps/details?id=com.example.app" or "market://details?id=...".
 */
data class App(
    val packageName: String? = null,
    val downloadUrl: String? = null,
) : Serializable {

    companion object {

        private val LINK_PREFIXES = listOf(
            "market://details?id=",
            "https://play.google.com/store/apps/details?id=",
            "http://play.google.com/store/apps/details?id=",
            "play.google.com/store/apps/details?id=",
        )

        /**
         * 字符串是否为应用链接
         */
        fun isAppLink(text: String): Boolean {
            return LINK_PREFIXES.any { text.hasPrefix(it) }
        }

        /**
         * The package is the id value up to the next parameter; the download URL is its Play
         * Store page. Text that is no app link, or names no package, gives null.
         */
        fun decode(text: String): App? {
            val prefix = LINK_PREFIXES.firstOrNull { text.hasPrefix(it) } ?: return null
            val packageName = text.stripPrefix(prefix).substringBefore('&').trim()
            if (packageName.isEmpty()) {
                return null
            }
            return App(
                packageName = packageName,
                downloadUrl = "https://play.google.com/store/apps/details?id=$packageName",
            )
        }
    }
}
