/*
 * Shows one voice note in a dialog and starts playing it at once. The button pauses and resumes
 * the same MediaPlayer, and dismissing the dialog releases the player. The path and the title
 * reach onCreateView through the arguments bundle that newInstance fills.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.fragments

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.seldenex.unseen.nolastseen.hidebluetick.R
import java.io.File

/**
 * Plays one voice note while it is shown; the button pauses and resumes, and dismissing the dialog
 * stops the playback.
 */
class PlaybackDialogFragment : DialogFragment() {
    private var player: MediaPlayer? = null

    /**
     * Called on an existing instance, this builds a separate fragment whose arguments carry "path"
     * and "title".
     */
    fun newInstance(path: String, title: String): PlaybackDialogFragment {
        val fragment = PlaybackDialogFragment()
        fragment.arguments = Bundle().apply {
            putString("path", path)
            putString("title", title)
        }
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_playback, container, false)
        // Only the last path segment is shown, so a full path passed as the title appears as a
        // bare file name.
        view.findViewById<TextView>(R.id.file_name_text_view).text = File(requireArguments().getString("title")!!).name
        player = try {
            MediaPlayer().apply {
                setDataSource(requireArguments().getString("path"))
                // prepare() loads the file synchronously. If the path is missing or unreadable,
                // the catch leaves player null and the button below does nothing.
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val button = view.findViewById<Button>(R.id.fab_play)
        button.setOnClickListener {
            val current = player ?: return@setOnClickListener
            if (current.isPlaying) {
                current.pause()
                button.text = "Play"
            } else {
                current.start()
                button.text = "Pause"
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Releasing frees the decoder, and clearing the field keeps later clicks away from a
        // released player.
        player?.release()
        player = null
        super.onDismiss(dialog)
    }
}
