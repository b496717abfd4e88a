package com.seldenex.unseen.nolastseen.hidebluetick.models

/** One voice note; title holds its absolute path, from which the list row takes the file name. */
class AudioItem(filePath: String) {
    /**
     * The full path; the display name has to be taken from it.
     */
    val title: String = filePath
}
