/*
 * Finds WhatsApp voice notes (.opus files) on external storage and lists them newest first in a
 * single-column RecyclerView through AudioPlayerAdapter. onCreateView binds the views and calls
 * loadAudioFiles. That method checks the storage permissions, walks the folder tree, sorts the
 * files by modified time and collects their paths on an IO coroutine (filterJob). Two Main-thread
 * coroutines wait for filterJob: one turns the paths into AudioItem entries, and the other hides
 * the progress bar and attaches the adapter. onPause saves the first visible row and onResume
 * scrolls back to it.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldenex.unseen.nolastseen.hidebluetick.R
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.AudioPlayerAdapter
import com.seldenex.unseen.nolastseen.hidebluetick.models.AudioItem
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AudioListFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    var emptyText: TextView? = null
    private var adapter: AudioPlayerAdapter? = null
    /**
     * Backing list handed to the adapter. loadAudioFiles replaces it with a new list, which
     * loadJob then fills.
     */
    private var items: ArrayList<AudioItem>? = arrayListOf()
    /**
     * Absolute paths of the .opus files found. filterJob adds to it on an IO thread, and code on
     * Main reads it only after joining that job.
     */
    var audioPaths: ArrayList<String>? = null
    private var audioFiles: List<File>? = null
    /**
     * Assigned on each loadAudioFiles call, and cancelled in onPause.
     */
    private lateinit var launchJob: Job
    private lateinit var loadJob: Job
    /**
     * Stays null when the folder holds no audio, so every filterJob?.join() call is skipped.
     */
    private var filterJob: Job? = null
    /**
     * First visible row, saved in onPause and restored in onResume. It starts at 0.
     */
    private var scrollPosition = 0
    private var folderPath: String? = null
    /**
     * Breadth-first walk with a queue: each directory's children are queued and each file ending
     * in .opus is kept, in discovery order. listFiles()!! throws when a directory can't be listed,
     * and the try block in loadAudioFiles catches it.
     */
    private fun listAudioFiles(dir: File): List<File> {
        val audioFiles = mutableListOf<File>()
        val dirs: Queue<File> = LinkedList()
        dirs.addAll(dir.listFiles()!!.toList())
        while (!dirs.isEmpty()) {
            val file = dirs.remove()
            if (file.isDirectory) {
                dirs.addAll(file.listFiles()!!.toList())
                Log.d("mfilesudio", "setAdapter:    "+file.absoluteFile)
            } else if (file.name.endsWith(".opus")) {
                Log.d("mgetNameudio", "setAdapter:    "+file.absoluteFile)
                audioFiles.add(file)
            }
        }
        return audioFiles
    }
    private fun loadAudioFiles() {
        // Below API 30 (R) the older top-level WhatsApp folder is used; from API 30 on, the folder
        // under Android/media is used.
        var statusPath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            "/WhatsApp/Media/WhatsApp Voice Notes"     // =< Android 10
        }else{
            "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes"  // Android 11+
        }

        folderPath = Environment.getExternalStorageDirectory().toString() + statusPath
        // Both READ and WRITE must be granted before scanning. If either is missing, both are
        // requested with request code 20 and this call scans nothing.
        if (ContextCompat.checkSelfPermission(
                activity!!, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val directory = File(folderPath!!)

                    // Getting list of all files in directory
                    if (directory.isDirectory) {
                        audioFiles = listAudioFiles(directory)
                        if (audioFiles != null) {
                            // Sorts in place. The list from listAudioFiles is mutable at runtime,
                            // so Collections.sort can reorder it.
                            sortByDate(audioFiles!!)
                        }
                        audioPaths = arrayListOf()
                        if (audioFiles != null && audioFiles!!.isNotEmpty()) {
                            // This collects paths on an IO thread; the Main coroutines below join
                            // it before they read audioPaths into items.
                            filterJob = CoroutineScope(Dispatchers.IO).launch {
                                for (singleFile in audioFiles!!) {
                                    val path = singleFile.absolutePath
                                    if (path.contains(".")) {
                                        // Takes the text from the last dot onward; for example,
                                        // "/a/PTT-1.opus" gives ".opus", so that path is kept.
                                        val ext = path.substring(path.lastIndexOf("."))
                                        if (ext == ".opus") {
                                            audioPaths!!.add(path)
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no audio files, the empty-state text is shown and the list is
                            // hidden.
                            CoroutineScope(Dispatchers.Main).launch {
                                emptyText!!.visibility = View.VISIBLE
                                recyclerView!!.visibility = View.GONE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ActivityCompat.requestPermissions(
                    activity!!,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    20
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                20
            )
        }
        // A span count of 1 gives one item per row.
        val gridLayoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(activity, 1)
        items = arrayListOf()
        try {
            // Joins filterJob first so audioPaths is complete. Each path becomes one AudioItem, in
            // the sorted order.
            loadJob = CoroutineScope(Dispatchers.Main).async {
                filterJob?.join()
                if (audioPaths != null && audioPaths!!.isNotEmpty()) {
                    for (singleFile in audioPaths!!) {
                        items!!.add(AudioItem(filePath =  singleFile))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Dispatchers.Main posts this block instead of running it inline, so it runs after
        // onCreateView has returned and view is set.
        launchJob = CoroutineScope(Dispatchers.Main).launch {
            filterJob?.join()
            view!!.findViewById<ProgressBar>(R.id.progressBara).visibility =
                View.GONE
            adapter =
                AudioPlayerAdapter(activity!!, items!!)
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.layoutManager = gridLayoutManager
            recyclerView!!.adapter = adapter
        }


    }
    /**
     * Reorders the given list in place through compareByModified and returns nothing.
     */
    private fun sortByDate(items: List<File>) {
        Collections.sort(
            items,
            Comparator { lhs, rhs -> compareByModified(lhs, rhs) })
    }
    /**
     * Sort function to sort files by their last-modified time, newest first. used for sortByDate
     *
     * @param lhs file to compare its datetime
     * @param rhs file to compare with
     * @return returns the condition
     */
    private fun compareByModified(lhs: File, rhs: File): Int {
        // Example: for lastModified values of 2000 and 1000, the result is -1, so the 2000 file is
        // placed first. Equal times give 0 and keep their relative order, since the sort is
        // stable.
        return if (lhs.lastModified() > rhs.lastModified()) -1 else if (lhs.lastModified() < rhs.lastModified()) 1 else 0
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.audiomdapps_gallry, container, false)
        recyclerView =
            rootView.findViewById(R.id.recyc_audio)
        emptyText =
            rootView.findViewById(R.id.txt_no_file)

        try {
            // Detaches the adapter and clears items so a recreated view starts from an empty list
            // before the reload.
            recyclerView!!.adapter = null
            items!!.clear()
            loadAudioFiles()
            // The adapter is still null on the first call, and any refresh happens later in
            // launchJob.
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        try {
            if (recyclerView!!.layoutManager != null) {
                // The cast works because GridLayoutManager is a subclass of LinearLayoutManager.
                val linearLayoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stops launchJob if it is still waiting on filterJob, so the adapter is not attached
        // while the fragment is paused.
        launchJob.cancel()
        super.onPause()
    }

    override fun onResume() {

        try {
            // Restores the saved row. If that throws, the catch retries with
            // scrollToPositionWithOffset and an offset of 0.
            if (recyclerView!!.layoutManager != null) recyclerView!!.layoutManager!!
                .scrollToPosition(scrollPosition)
        } catch (e: Exception) {
            e.printStackTrace()
            if (recyclerView!!.layoutManager != null) {
                (recyclerView!!.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(
                    scrollPosition, 0
                )
            }
        }
        super.onResume()
    }
}
