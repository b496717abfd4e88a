package com.seldenex.unseen.nolastseen.hidebluetick.adapters

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import com.seldenex.unseen.nolastseen.hidebluetick.R
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.PlaybackDialogFragment
import com.seldenex.unseen.nolastseen.hidebluetick.models.AudioItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioPlayerAdapter(
    private val context: Context, private var models: ArrayList<AudioItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnPreparedListener, MediaController.MediaPlayerControl {
    /**
     * With an interval of 4, positions 4, 8, 12 and so on become ad rows. Position 0 never does.
     */
    private val adInterval = 4 // Interval at which native ad items appear

    /** Each ad row before a position shifts its note back by one: row 5 shows note 4. */
    private fun getModel(position: Int): AudioItem {
        return models[position - position / adInterval]
    }

    private val handler: Handler = Handler()
    private var mediaPlayer: MediaPlayer? = null


    private var fileName: String? = null

    private val nativeViewType = 1
    private val audioViewType = 2



    /**
     * The notes plus the ad rows between them: after the first note, every (adInterval - 1) notes
     * are followed by an ad row when another note comes after it. Five notes give six rows.
     */
    override fun getItemCount(): Int {
        return models.size + (models.size - 2) / (adInterval - 1)

    }

    /**
     * Ad rows come in addition to the notes, so every note keeps a row of its own.
     */
    override fun getItemViewType(position: Int): Int {
        // Determine if this is a native ad position
        if (position > 0 && position % adInterval == 0) {
            return nativeViewType
        }
        return audioViewType
    }


    /**
     * Views are looked up with safe casts, so a layout without these ids leaves them null. Binding
     * then skips the title and the click listener.
     */
    open class AudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView?


        val audioLayout: RelativeLayout?

        init {
            titleView = itemView.findViewById<View>(R.id.file_name_text) as? TextView
            audioLayout = itemView.findViewById<View>(R.id.rel_audio) as? RelativeLayout
        }

    }


    /**
     * Any view type other than the ad type gets the audio row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == nativeViewType) {
            val nativeAdView = LayoutInflater.from(parent.context).inflate(R.layout.my_template_native, parent, false)
            return NativeAdViewHolder(nativeAdView)
        } else {

            // Inflate the audio view layout for regular audio items
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.audio_mdappsadapter_item, parent, false)
            return AudioViewHolder(view)

        }

    }
    /**
     * This extends AudioViewHolder, so onBindViewHolder binds ad rows too, but the ad layout may
     * lack those ids.
     */
    inner class NativeAdViewHolder(view: View) : AudioViewHolder(view) {

        init {
            // The launched job ends after 3 seconds
            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
            }
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind data to the audio view holder
        if (holder is AudioViewHolder) {
            val model = getModel(position)
            val fullFileName = model.title
            val endIndex = model.title.lastIndexOf("/")
            fileName = fullFileName.substring(endIndex)

            Log.d("AudioPlayer", "onBindViewHolder: " + model.title)


            var name = fileName!!.replace("/", " ")
            // Replacing "/" with a space keeps the length, so the "." index found in fileName is
            // still valid in name.
            name =
                name.substring(0, fileName!!.indexOf("."))

            name = name.replace(".", " ")
            holder.titleView?.text = name

            holder.audioLayout?.setOnClickListener {
                onItemClicked(model, it)
            }
        }
    }

    private fun onItemClicked(audioModel: AudioItem, view: View) {

        showPlayer(audioModel.title)

    }


    override fun onPrepared(mediaPlayer: MediaPlayer) {
        Log.d("AudioPlayer", "onPrepared")
    }


    /**
     * These MediaPlayerControl calls need mediaPlayer to be set first; on null, !! throws.
     */
    override fun start() {
        mediaPlayer!!.start()
    }

    override fun pause() {
        mediaPlayer!!.pause()
    }

    override fun getDuration(): Int {
        return mediaPlayer!!.duration
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer!!.currentPosition
    }

    override fun seekTo(pos: Int) {
        mediaPlayer!!.seekTo(pos)
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer!!.isPlaying
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun getAudioSessionId(): Int {
        return 0
    }


    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException. The same
     * title is passed as both arguments.
     */
    fun showPlayer(title: String) {
        // Open the Player Fragment
        val fm = (context as AppCompatActivity).supportFragmentManager


        val dialog = PlaybackDialogFragment().newInstance(title, title)
        val ft: FragmentTransaction = fm.beginTransaction()
        // show commits the transaction itself, so it is not committed again here.
        dialog.show(ft, "dialog_playback")
    }

}
